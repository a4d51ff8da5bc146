package app.data.model;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.l_2;
import com.android.billingclient.api.m_2;
import com.android.billingclient.api.n_2;
import com.android.billingclient.api.o_2;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Currency;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import json.JsonParser;
import lazies.Lazies;
import lists.ListUtils;
import logging.AppLogger;
import parsing.FloatParser;
import pricing.PricingPhases;
import runtime.Intrinsics;
import ixvelio.app.remove.data.PremiumPlan;
import suppliers.PlanSupplier;
import utils.BundleUtils;
import values.LazyValue;

/**
 * Wraps one plan from either the newer product object or the legacy SkuDetails; getters try the
 * product first and fall back to the sku, then to empty or zero.
 */
public final class BillingPlan {
    public final PremiumPlan premiumPlan;
    public final o_2 product;
    public final SkuDetails sku;
    public final LazyValue purchaseHistory;

    public BillingPlan(PremiumPlan plan, o_2 product, SkuDetails sku, int mask) {
        // Each bit of mask forces the matching argument to null: 1 plan, 2 product, 4 sku.
        plan = (mask & 1) != 0 ? null : plan;
        product = (mask & 2) != 0 ? null : product;
        sku = (mask & 4) != 0 ? null : sku;
        this.premiumPlan = plan;
        this.product = product;
        this.sku = sku;
        // The offer is resolved lazily, once, on first use by the trial and current-phase getters.
        this.purchaseHistory = Lazies.lazyOf(new PlanSupplier(this, 27));
    }

    public final String getCurrencyCode() {
        m_2 phase = this.getFirstPricingPhase();
        String result = null;
        String currency;
        if (phase != null) {
            currency = phase.c;
        } else {
            currency = null;
        }
        if (currency == null) {
            SkuDetails sku = this.sku;
            if (sku != null) {
                // Legacy fallback reads the raw JSON; optString yields empty rather than null for
                // a missing key.
                result = sku.b.optString("price_currency_code");
            }
            if (result == null) {
                currency = "";
            } else {
                currency = result;
            }
        }
        return currency;
    }

    public final String getBillingPeriod() {
        m_2 phase = this.getFirstPricingPhase();
        String result = null;
        String period;
        if (phase != null) {
            period = phase.d;
        } else {
            period = null;
        }
        if (period == null) {
            SkuDetails sku = this.sku;
            if (sku != null) {
                result = sku.b.optString("subscriptionPeriod");
            }
            if (result == null) {
                period = "";
            } else {
                period = result;
            }
        }
        return period;
    }

    /**
     * Price in micros, so 1000000 equals one currency unit; 0 when neither source exists.
     */
    public final long getPriceMicros() {
        long l;
        m_2 phase = this.getFirstPricingPhase();
        if (phase != null) {
            return phase.b;
        }
        SkuDetails sku = this.sku;
        if (sku != null) {
            l = sku.b.optLong("price_amount_micros");
        } else {
            l = 0L;
        }
        return l;
    }

    /**
     * Takes the first phase of the first offer; null when any link of the chain is missing or
     * empty.
     */
    public final m_2 getFirstPricingPhase() {
        m_2 phase = null;
        o_2 product = this.product;
        ArrayList offers;
        n_2 offer;
        if (product != null && (offers = product.i) != null) {
            offer = (n_2)ListUtils.headOrNull(offers);
        } else {
            offer = null;
        }
        if (offer != null) {
            PricingPhases phases = offer.b;
            if (phases != null) {
                List list = phases.phaseList;
                if (list != null) {
                    phase = (m_2)ListUtils.firstOrNull(list);
                }
            }
        }
        return phase;
    }

    public final int getDiscountPercent() {
        long l = this.getPriceMicros();
        m_2 phase = this.getCurrentPricingPhase();
        long current;
        if (phase != null) {
            current = phase.b;
        } else {
            SkuDetails sku = this.sku;
            current = sku != null ? sku.b.optLong("price_amount_micros") : 0L;
        }
        // Compares base price with the current paid phase, e.g. base 10000000 and current 7000000
        // give (10000000-7000000)/10000000*100 = 30. A base price of 0 divides float by zero, and
        // the int cast then yields 0 for NaN.
        return (int)((float)(l - current) / this.getPriceMicros() * 100);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof BillingPlan)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.premiumPlan, ((BillingPlan)object).premiumPlan)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.product, ((BillingPlan)object).product)) {
            return false;
        }
        return Intrinsics.areEqual(this.sku, ((BillingPlan)object).sku);
    }

    public final String getDiscountLabel() {
        boolean bl = this.isInApp();
        if (bl) {
            float f;
            PremiumPlan premiumPlan = this.premiumPlan;
            String discount;
            Float parsed;
            // In-app discount comes from the plan as a fraction, so "0.3" shows as "30%"; missing
            // or unparsable text shows "0%".
            if (premiumPlan != null && (discount = premiumPlan.getDiscount()) != null && (parsed = FloatParser.toFloatOrNull(discount)) != null) {
                f = parsed;
            } else {
                f = 0.0f;
            }
            return BundleUtils.concat((int)(f * 100), "%");
        }
        return BundleUtils.concat(this.getDiscountPercent(), "%");
    }

    public final String getFormattedPrice() {
        boolean bl = this.isInApp();
        String result = "";
        String formatted = null;
        if (bl) {
            o_2 product = this.product;
            l_2 offer;
            long micros;
            if (product != null && (offer = product.a()) != null) {
                micros = offer.b;
            } else {
                micros = 0L;
            }
            PremiumPlan premiumPlan = this.premiumPlan;
            String discount;
            Float parsed;
            float f;
            if (premiumPlan != null && (discount = premiumPlan.getDiscount()) != null && (parsed = FloatParser.toFloatOrNull(discount)) != null) {
                f = parsed;
            } else {
                f = 0.0f;
            }
            // Undo the discount to show the original, undiscounted price
            Number number = f > 0.0f ? (Number)Float.valueOf(micros / (1 - f)) : Long.valueOf(micros);
            l_2 currencyOffer;
            String currency;
            if (product != null && (currencyOffer = product.a()) != null) {
                currency = currencyOffer.c;
            } else {
                currency = null;
            }
            if (currency == null) {
                currency = "";
            }
            // Truncates to whole micros before scaling to currency units.
            float amount = number.longValue() / 1000000.0f;
            try {
                NumberFormat currencyInstance = NumberFormat.getCurrencyInstance();
                // Prices render with no decimals, rounded by the formatter.
                currencyInstance.setMaximumFractionDigits(0);
                // An empty or unknown code throws here; the failure is logged and an empty string
                // is returned.
                currencyInstance.setCurrency(Currency.getInstance(currency));
                formatted = currencyInstance.format(Float.valueOf(amount));
            }
            catch (Exception exception) {
                AppLogger.instance.error(exception);
            }
            if (formatted == null) {
                return result;
            }
        } else {
            // Subscriptions show the first phase's preformatted price, then the legacy price
            // string.
            m_2 phase = this.getFirstPricingPhase();
            if (phase != null) {
                String price = phase.a;
                if (price != null) {
                    return price;
                }
            }
            SkuDetails sku = this.sku;
            if (sku != null) {
                formatted = sku.b.optString("price");
            }
            if (formatted == null) {
                return result;
            }
        }
        result = formatted;
        return result;
    }

    public final String getCurrentPriceText() {
        boolean bl = this.isInApp();
        String result = "";
        String price = null;
        if (bl) {
            o_2 product = this.product;
            if (product != null) {
                l_2 offer = product.a();
                if (offer != null) {
                    price = offer.a;
                }
            }
            if (price == null) {
                return result;
            }
        } else {
            // Uses the first paid phase, so a leading free trial is skipped.
            m_2 phase = this.getCurrentPricingPhase();
            if (phase != null) {
                String formattedPrice = phase.a;
                if (formattedPrice != null) {
                    return formattedPrice;
                }
            }
            SkuDetails sku = this.sku;
            if (sku != null) {
                price = sku.b.optString("price");
            }
            if (price == null) {
                return result;
            }
        }
        result = price;
        return result;
    }

    @Override
    public final int hashCode() {
        PremiumPlan premiumPlan = this.premiumPlan;
        int n = (premiumPlan == null ? 0 : premiumPlan.hashCode()) * 31;
        o_2 product = this.product;
        // Hashes by product.a and sku.a rather than the whole objects, while equals compares whole
        // objects; equal objects must still agree on those fields.
        int n2 = (n + (product == null ? 0 : product.a.hashCode())) * 31;
        SkuDetails sku = this.sku;
        return n2 + (sku != null ? sku.a.hashCode() : 0);
    }

    public final String getTrialPeriod() {
        o_2 product = this.product;
        String result = "";
        String period = null;
        if (product != null) {
            n_2 offer = (n_2)this.purchaseHistory.getValue();
            PricingPhases phases;
            List list;
            m_2 phase;
            if (offer != null && (phases = offer.b) != null && (list = phases.phaseList) != null) {
                // The free trial is the phase with a zero price
                Iterator iterator = list.iterator();
                Object next;
                do {
                    if (!iterator.hasNext()) {
                        next = null;
                        break;
                    }
                    next = iterator.next();
                } while (((m_2)next).b != 0L);
                phase = (m_2)next;
            } else {
                phase = null;
            }
            if (phase != null) {
                period = phase.d;
            }
            if (period == null) {
                return result;
            }
        } else {
            SkuDetails sku = this.sku;
            if (sku != null) {
                period = sku.b.optString("freeTrialPeriod");
            }
            if (period == null) {
                return result;
            }
        }
        result = period;
        return result;
    }

    /**
     * Prefers the product name; for a legacy sku, parses its JSON for "name" and falls back to the
     * "title" field on absence or parse failure.
     */
    public final String getTitle2() {
        String title = null;
        o_2 product = this.product;
        String name;
        if (product != null) {
            name = product.f;
        } else {
            name = null;
        }
        if (name == null) {
            SkuDetails sku = this.sku;
            if (sku != null) {
                try {
                    Object parsed = new JsonParser().fromJson(sku.a, new MapTypeToken().type);
                    Intrinsics.checkNotNullExpressionValue(parsed, "fromJson(...)");
                    Object value = ((Map)parsed).get("name");
                    if (value != null) {
                        title = value.toString();
                        if (title == null) {
                            title = sku.b.optString("title");
                            Intrinsics.checkNotNullExpressionValue(title, "getTitle(...)");
                        }
                    } else {
                        title = sku.b.optString("title");
                        Intrinsics.checkNotNullExpressionValue(title, "getTitle(...)");
                    }
                }
                catch (Exception exception) {
                    title = sku.b.optString("title");
                    Intrinsics.checkNotNull(title);
                }
            }
            if (title == null) {
                name = "";
            } else {
                name = title;
            }
        }
        return name;
    }

    public final String getCurrentBillingPeriod() {
        m_2 phase = this.getCurrentPricingPhase();
        String result = null;
        String period;
        if (phase != null) {
            period = phase.d;
        } else {
            period = null;
        }
        if (period == null) {
            SkuDetails sku = this.sku;
            if (sku != null) {
                result = sku.b.optString("subscriptionPeriod");
            }
            if (result == null) {
                period = "";
            } else {
                period = result;
            }
        }
        return period;
    }

    /**
     * Returns null when every phase is free or the offer is absent; callers then use the legacy
     * sku price.
     */
    public final m_2 getCurrentPricingPhase() {
        n_2 offer = (n_2)this.purchaseHistory.getValue();
        if (offer != null) {
            PricingPhases phases = offer.b;
            if (phases != null) {
                List list = phases.phaseList;
                if (list != null) {
                    // The current phase is the first one with a non-zero price
                    Object found = null;
                    for (Object next : list) {
                        if (((m_2)next).b > 0L) {
                            found = next;
                            break;
                        }
                    }
                    return (m_2)found;
                }
            }
        }
        return null;
    }

    public final String getSkuId() {
        String result = null;
        o_2 product = this.product;
        String id;
        if (product != null) {
            id = product.c;
        } else {
            id = null;
        }
        if (id == null) {
            SkuDetails sku = this.sku;
            if (sku != null) {
                result = sku.a();
            }
            if (result == null) {
                id = "";
            } else {
                id = result;
            }
        }
        return id;
    }

    /**
     * In-app counts any non-empty discount text; subscriptions need a product and a current price
     * differing from the base price.
     */
    public final boolean hasDiscount() {
        boolean bl = this.isInApp();
        if (bl) {
            PremiumPlan premiumPlan = this.premiumPlan;
            String discount;
            if (premiumPlan != null) {
                discount = premiumPlan.getDiscount();
            } else {
                discount = null;
            }
            if (discount == null || discount.length() == 0) {
                return false;
            }
        } else {
            if (this.product == null) {
                return false;
            }
            m_2 phase = this.getCurrentPricingPhase();
            long l;
            if (phase != null) {
                l = phase.b;
            } else {
                SkuDetails sku = this.sku;
                l = sku != null ? sku.b.optLong("price_amount_micros") : 0L;
            }
            if (l == this.getPriceMicros()) {
                return false;
            }
        }
        return true;
    }

    public final boolean hasFreeTrial() {
        n_2 offer = (n_2)this.purchaseHistory.getValue();
        if (offer != null) {
            PricingPhases phases = offer.b;
            if (phases != null) {
                List list = phases.phaseList;
                if (list != null) {
                    // An empty phase list means no trial, without consulting the legacy sku.
                    if (list instanceof Collection && ((Collection)list).isEmpty()) {
                        return false;
                    }
                    Iterator iterator = list.iterator();
                    do {
                        if (!iterator.hasNext()) {
                            return false;
                        }
                    } while (((m_2)iterator.next()).b != 0L);
                    return true;
                }
            }
        }
        SkuDetails sku = this.sku;
        String period;
        if (sku != null) {
            period = sku.b.optString("freeTrialPeriod");
        } else {
            period = null;
        }
        // Legacy trial exists only when freeTrialPeriod is non-empty.
        return period != null && period.length() != 0;
    }

    public final boolean isInApp() {
        o_2 product = this.product;
        // Only a product whose type is exactly "inapp" counts; a sku-only plan is never in-app.
        return Intrinsics.areEqual(product != null ? product.d : null, "inapp");
    }

    @Override
    public final String toString() {
        return "BillingPlan(premiumPlan=" + this.premiumPlan + ", product=" + this.product + ", sku=" + this.sku + ")";
    }
}
