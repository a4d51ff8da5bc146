/*
 * Answers pricing and display questions for one plan built from up to three sources: a
 * PremiumPlan, a ProductDetails and a SkuDetails. Most getters try ProductDetails, fall back to
 * SkuDetails, and end with "" or 0 instead of null. isInApp splits the logic: in-app plans price
 * from the one-time offer and take their discount from the PremiumPlan string, while subscriptions
 * read pricing phases. For subscriptions, the first phase of the first offer is the reference
 * price, and the current price is the first paid phase of the offer chosen lazily in
 * purchaseHistory.
 */
package app.data.model;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.ProductDetails.OneTimePurchaseOfferDetails;
import com.android.billingclient.api.ProductDetails.PricingPhase;
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails;
import com.android.billingclient.api.ProductDetails;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Currency;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import timber.log.Timber;
import kotlin.text.StringsKt;
import com.android.billingclient.api.ProductDetails.PricingPhases;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.data.PremiumPlan;
import com.google.gson.reflect.TypeToken;
import kotlin.Lazy;

public final class BillingPlan {
    public final PremiumPlan premiumPlan;
    public final ProductDetails product;
    public final SkuDetails sku;
    /**
     * Holds the lazily chosen SubscriptionOfferDetails. getCurrentPricingPhase, getTrialPeriod and
     * hasFreeTrial all read it, so they agree on one offer.
     */
    public final Lazy purchaseHistory;
    public final Lazy baseOfferDetails;

    /**
     * Bit 1 of mask nulls plan, bit 2 nulls product and bit 4 nulls sku, whatever was passed.
     * Example: mask 6 keeps only the plan, and mask 0 keeps all three.
     */
    public BillingPlan(PremiumPlan plan, ProductDetails product, SkuDetails sku, int mask) {
        plan = (mask & 1) != 0 ? null : plan;
        product = (mask & 2) != 0 ? null : product;
        sku = (mask & 4) != 0 ? null : sku;
        this.premiumPlan = plan;
        this.product = product;
        this.sku = sku;
        // LazyKt.lazy runs the lambda once, on the first getValue, and caches the result. product
        // is final, so the cached choice never goes stale.
        this.purchaseHistory = LazyKt.lazy(() -> {
            // The offer is a developer offer on top of the base plan (one with an offer id), where
            // free trials and intro prices live; without one, the first offer. Null without
            // product or offers.
            List offers = this.product != null ? this.product.getSubscriptionOfferDetails() : null;
            if (offers == null) {
                return null;
            }
            for (Object next : offers) {
                if (((SubscriptionOfferDetails)next).getOfferId() != null) {
                    return next;
                }
            }
            // Reached only when no offer carries an id; an empty list gives null.
            return CollectionsKt.firstOrNull(offers);
        });
        // The base plan's own offer: the one without an offer id. Null without product or offers.
        this.baseOfferDetails = LazyKt.lazy(() -> {
            List offers = this.product != null ? this.product.getSubscriptionOfferDetails() : null;
            if (offers == null) {
                return null;
            }
            for (Object next : offers) {
                if (((SubscriptionOfferDetails)next).getOfferId() == null) {
                    return next;
                }
            }
            return null;
        });
    }

    /**
     * Takes the currency of the first offer's first phase, then the sku's currency, then "", so
     * callers never get null.
     */
    public final String getCurrencyCode() {
        PricingPhase phase = this.getFirstPricingPhase();
        String result = null;
        String currency;
        if (phase != null) {
            currency = phase.getPriceCurrencyCode();
        } else {
            currency = null;
        }
        if (currency == null) {
            SkuDetails sku = this.sku;
            if (sku != null) {
                result = sku.getPriceCurrencyCode();
            }
            if (result == null) {
                currency = "";
            } else {
                currency = result;
            }
        }
        return currency;
    }

    /**
     * Uses the same chain as getCurrencyCode: first phase's billing period, then the sku's
     * subscription period, then "".
     */
    public final String getBillingPeriod() {
        PricingPhase phase = this.getFirstPricingPhase();
        String result = null;
        String period;
        if (phase != null) {
            period = phase.getBillingPeriod();
        } else {
            period = null;
        }
        if (period == null) {
            SkuDetails sku = this.sku;
            if (sku != null) {
                result = sku.getSubscriptionPeriod();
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
     * Returns the reference price in micros (millionths of a currency unit, so 4990000 is 4.99):
     * the first offer's first phase, else the sku price, else 0. getDiscountPercent and
     * hasDiscount compare against this value.
     */
    public final long getPriceMicros() {
        long l;
        PricingPhase phase = this.getFirstPricingPhase();
        if (phase != null) {
            return phase.getPriceAmountMicros();
        }
        SkuDetails sku = this.sku;
        if (sku != null) {
            l = sku.getPriceAmountMicros();
        } else {
            l = 0L;
        }
        return l;
    }

    /**
     * Looks only at the first offer in the product's list, not the offer purchaseHistory picks, so
     * it can return a different phase than getCurrentPricingPhase. Returns null when the product,
     * offers, phases or phase list is missing or empty.
     */
    public final PricingPhase getFirstPricingPhase() {
        PricingPhase phase = null;
        ProductDetails product = this.product;
        List offers;
        SubscriptionOfferDetails offer;
        if (product != null && (offers = product.getSubscriptionOfferDetails()) != null) {
            offer = (SubscriptionOfferDetails)CollectionsKt.firstOrNull(offers);
        } else {
            offer = null;
        }
        if (offer != null) {
            PricingPhases phases = offer.getPricingPhases();
            if (phases != null) {
                List list = phases.getPricingPhaseList();
                if (list != null) {
                    phase = (PricingPhase)CollectionsKt.firstOrNull(list);
                }
            }
        }
        return phase;
    }

    public final int getDiscountPercent() {
        long l = this.getPriceMicros();
        PricingPhase phase = this.getCurrentPricingPhase();
        long current;
        if (phase != null) {
            current = phase.getPriceAmountMicros();
        } else {
            // With no paid phase, the current price falls back to the sku price, then to 0.
            SkuDetails sku = this.sku;
            current = sku != null ? sku.getPriceAmountMicros() : 0L;
        }
        // Computes (reference - current) / reference * 100, truncated toward zero. Example:
        // reference 10000000 and current 7000000 give 3000000 / 10000000 * 100 = 30. The division
        // is in float, so a zero reference gives NaN, cast to 0, or an infinity, cast to
        // Integer.MAX_VALUE or MIN_VALUE.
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
        // Only the three source fields are compared; both lazy values derive from product.
        if (!Intrinsics.areEqual(this.premiumPlan, ((BillingPlan)object).premiumPlan)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.product, ((BillingPlan)object).product)) {
            return false;
        }
        return Intrinsics.areEqual(this.sku, ((BillingPlan)object).sku);
    }

    /**
     * In-app plans read the PremiumPlan discount as a fraction; subscriptions compute the
     * percentage from prices. Example: discount "0.25" gives (int)(0.25 * 100) = 25, so "25%". A
     * missing or unparsable string gives "0%".
     */
    public final String getDiscountLabel() {
        boolean bl = this.isInApp();
        if (bl) {
            float f;
            PremiumPlan premiumPlan = this.premiumPlan;
            String discount;
            Float parsed;
            if (premiumPlan != null && (discount = premiumPlan.getDiscount()) != null && (parsed = StringsKt.toFloatOrNull(discount)) != null) {
                f = parsed;
            } else {
                f = 0.0f;
            }
            return (int)(f * 100) + "%";
        }
        return this.getDiscountPercent() + "%";
    }

    public final String getFormattedPrice() {
        boolean bl = this.isInApp();
        String result = "";
        String formatted = null;
        // Shows the price before any discount. In-app plans rebuild it from the one-time offer and
        // the PremiumPlan fraction; without a one-time offer, micros is 0.
        if (bl) {
            ProductDetails product = this.product;
            OneTimePurchaseOfferDetails offer;
            long micros;
            if (product != null && (offer = product.getOneTimePurchaseOfferDetails()) != null) {
                micros = offer.getPriceAmountMicros();
            } else {
                micros = 0L;
            }
            PremiumPlan premiumPlan = this.premiumPlan;
            String discount;
            Float parsed;
            float f;
            if (premiumPlan != null && (discount = premiumPlan.getDiscount()) != null && (parsed = StringsKt.toFloatOrNull(discount)) != null) {
                f = parsed;
            } else {
                f = 0.0f;
            }
            // Undo the discount to show the original, undiscounted price
            Number number = f > 0.0f ? (Number)Float.valueOf(micros / (1 - f)) : Long.valueOf(micros);
            OneTimePurchaseOfferDetails currencyOffer;
            String currency;
            if (product != null && (currencyOffer = product.getOneTimePurchaseOfferDetails()) != null) {
                currency = currencyOffer.getPriceCurrencyCode();
            } else {
                currency = null;
            }
            if (currency == null) {
                currency = "";
            }
            // longValue truncates the float, and dividing by 1000000 turns micros into currency
            // units. Example: 7000000 micros with discount 0.3 give about 7000000 / 0.7 =
            // 10000000, so amount 10.0.
            float amount = number.longValue() / 1000000.0f;
            try {
                // Formats in the default locale with no fraction digits, so an amount such as 9.99
                // is rounded to a whole unit.
                NumberFormat currencyInstance = NumberFormat.getCurrencyInstance();
                currencyInstance.setMaximumFractionDigits(0);
                // An empty or unknown currency code makes Currency.getInstance throw. The
                // exception is logged, formatted stays null, and the method returns "".
                currencyInstance.setCurrency(Currency.getInstance(currency));
                formatted = currencyInstance.format(Float.valueOf(amount));
            }
            catch (Exception exception) {
                Timber.Forest.e(exception);
            }
            if (formatted == null) {
                return result;
            }
        } else {
            // Subscriptions use the formatted text of the first offer's first phase, else the sku
            // price string, else "".
            PricingPhase phase = this.getFirstPricingPhase();
            if (phase != null) {
                String price = phase.getFormattedPrice();
                if (price != null) {
                    return price;
                }
            }
            SkuDetails sku = this.sku;
            if (sku != null) {
                formatted = sku.getPrice();
            }
            if (formatted == null) {
                return result;
            }
        }
        result = formatted;
        return result;
    }

    /**
     * Returns the price charged now. In-app plans use the one-time offer's formatted price.
     * Subscriptions use the current paid phase's formatted price, then the sku price, then "".
     */
    public final String getCurrentPriceText() {
        boolean bl = this.isInApp();
        String result = "";
        String price = null;
        if (bl) {
            ProductDetails product = this.product;
            if (product != null) {
                OneTimePurchaseOfferDetails offer = product.getOneTimePurchaseOfferDetails();
                if (offer != null) {
                    price = offer.getFormattedPrice();
                }
            }
            if (price == null) {
                return result;
            }
        } else {
            PricingPhase phase = this.getCurrentPricingPhase();
            if (phase != null) {
                String formattedPrice = phase.getFormattedPrice();
                if (formattedPrice != null) {
                    return formattedPrice;
                }
            }
            SkuDetails sku = this.sku;
            if (sku != null) {
                price = sku.getPrice();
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
        // Each null field adds 0, so a plan with nothing set hashes to 0.
        PremiumPlan premiumPlan = this.premiumPlan;
        int n = (premiumPlan == null ? 0 : premiumPlan.hashCode()) * 31;
        ProductDetails product = this.product;
        // Hashes by the original JSON of product and sku rather than the whole objects, while equals compares whole
        // objects; equal objects must still agree on those fields.
        int n2 = (n + (product == null ? 0 : product.hashCode())) * 31;
        SkuDetails sku = this.sku;
        return n2 + (sku != null ? sku.hashCode() : 0);
    }

    /**
     * Returns the billing period of the first zero-price phase of the chosen offer. When a product
     * is present, the sku is never consulted, even if no free phase exists; the result is then "".
     */
    public final String getTrialPeriod() {
        ProductDetails product = this.product;
        String result = "";
        String period = null;
        if (product != null) {
            SubscriptionOfferDetails offer = (SubscriptionOfferDetails)this.purchaseHistory.getValue();
            PricingPhases phases;
            List list;
            PricingPhase phase;
            if (offer != null && (phases = offer.getPricingPhases()) != null && (list = phases.getPricingPhaseList()) != null) {
                // The free trial is the phase with a zero price
                Iterator iterator = list.iterator();
                Object next;
                // Leaves next null when the list runs out without a zero-price phase.
                do {
                    if (!iterator.hasNext()) {
                        next = null;
                        break;
                    }
                    next = iterator.next();
                } while (((PricingPhase)next).getPriceAmountMicros() != 0L);
                phase = (PricingPhase)next;
            } else {
                phase = null;
            }
            if (phase != null) {
                period = phase.getBillingPeriod();
            }
            if (period == null) {
                return result;
            }
        } else {
            SkuDetails sku = this.sku;
            if (sku != null) {
                period = sku.getFreeTrialPeriod();
            }
            if (period == null) {
                return result;
            }
        }
        result = period;
        return result;
    }

    /**
     * Uses the product name first. Otherwise it reads the "name" key from the sku's original JSON,
     * falling back to sku.getTitle() when the key is absent or parsing throws, and to "" when
     * there is no sku.
     */
    public final String getTitle2() {
        String title = null;
        ProductDetails product = this.product;
        String name;
        if (product != null) {
            name = product.getName();
        } else {
            name = null;
        }
        if (name == null) {
            SkuDetails sku = this.sku;
            if (sku != null) {
                try {
                    // The anonymous TypeToken subclass carries the Map<String, Object> generic
                    // type to Gson at runtime.
                    Object parsed = new Gson().fromJson(sku.getOriginalJson(), new TypeToken<Map<String, Object>>() {}.getType());
                    Intrinsics.checkNotNullExpressionValue(parsed, "fromJson(...)");
                    Object value = ((Map)parsed).get("name");
                    if (value != null) {
                        title = value.toString();
                        if (title == null) {
                            title = sku.getTitle();
                            Intrinsics.checkNotNullExpressionValue(title, "getTitle(...)");
                        }
                    } else {
                        title = sku.getTitle();
                        Intrinsics.checkNotNullExpressionValue(title, "getTitle(...)");
                    }
                }
                catch (Exception exception) {
                    title = sku.getTitle();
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

    /**
     * Works like getBillingPeriod, but reads the current paid phase instead of the first offer's
     * first phase.
     */
    public final String getCurrentBillingPeriod() {
        PricingPhase phase = this.getCurrentPricingPhase();
        String result = null;
        String period;
        if (phase != null) {
            period = phase.getBillingPeriod();
        } else {
            period = null;
        }
        if (period == null) {
            SkuDetails sku = this.sku;
            if (sku != null) {
                result = sku.getSubscriptionPeriod();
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
     * Returns null with no product, no offer, or only zero-price phases. Example: phases priced 0,
     * 1990000 and 4990000 return the 1990000 phase.
     */
    public final PricingPhase getCurrentPricingPhase() {
        SubscriptionOfferDetails offer = (SubscriptionOfferDetails)this.purchaseHistory.getValue();
        if (offer != null) {
            PricingPhases phases = offer.getPricingPhases();
            if (phases != null) {
                List list = phases.getPricingPhaseList();
                if (list != null) {
                    // The current phase is the first one with a non-zero price
                    Object found = null;
                    for (Object next : list) {
                        if (((PricingPhase)next).getPriceAmountMicros() > 0L) {
                            found = next;
                            break;
                        }
                    }
                    return (PricingPhase)found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the product id, then the sku id, then "".
     */
    public final String getSkuId() {
        String result = null;
        ProductDetails product = this.product;
        String id;
        if (product != null) {
            id = product.getProductId();
        } else {
            id = null;
        }
        if (id == null) {
            SkuDetails sku = this.sku;
            if (sku != null) {
                result = sku.getSku();
            }
            if (result == null) {
                id = "";
            } else {
                id = result;
            }
        }
        return id;
    }

    public final boolean hasDiscount() {
        boolean bl = this.isInApp();
        // For in-app plans, any non-empty PremiumPlan discount string counts as a discount; it is
        // not parsed, so even text that is not a number returns true.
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
            // For subscriptions, returns false without a product, and otherwise true when the
            // current price differs from getPriceMicros. Example: reference 4990000 and current
            // 1990000 give true.
            if (this.product == null) {
                return false;
            }
            PricingPhase phase = this.getCurrentPricingPhase();
            long l;
            if (phase != null) {
                l = phase.getPriceAmountMicros();
            } else {
                SkuDetails sku = this.sku;
                l = sku != null ? sku.getPriceAmountMicros() : 0L;
            }
            if (l == this.getPriceMicros()) {
                return false;
            }
        }
        return true;
    }

    /**
     * When the chosen offer has a phase list, the answer comes from that list alone: true if any
     * phase costs 0. Only without such a list does a non-empty sku free-trial period decide.
     */
    public final boolean hasFreeTrial() {
        SubscriptionOfferDetails offer = (SubscriptionOfferDetails)this.purchaseHistory.getValue();
        if (offer != null) {
            PricingPhases phases = offer.getPricingPhases();
            if (phases != null) {
                List list = phases.getPricingPhaseList();
                if (list != null) {
                    if (list instanceof Collection && ((Collection)list).isEmpty()) {
                        return false;
                    }
                    Iterator iterator = list.iterator();
                    do {
                        if (!iterator.hasNext()) {
                            return false;
                        }
                    } while (((PricingPhase)iterator.next()).getPriceAmountMicros() != 0L);
                    return true;
                }
            }
        }
        SkuDetails sku = this.sku;
        String period;
        if (sku != null) {
            period = sku.getFreeTrialPeriod();
        } else {
            period = null;
        }
        return period != null && period.length() != 0;
    }

    /**
     * Only a ProductDetails of type "inapp" counts. A plan with just a sku, or with nothing, takes
     * the subscription path in every isInApp branch.
     */
    public final boolean isInApp() {
        ProductDetails product = this.product;
        return Intrinsics.areEqual(product != null ? product.getProductType() : null, "inapp");
    }

    /** The percentage saved, without the "%" that getDiscountLabel() appends: "30%" gives 30. */
    public final int getSavePercent() {
        String label = this.getDiscountLabel();
        // Both branches of getDiscountLabel end in "%", so dropping the last character leaves an
        // integer string; a negative discount parses as a negative number.
        return Integer.parseInt(label.substring(0, label.length() - 1));
    }

    @Override
    public final String toString() {
        return "BillingPlan(premiumPlan=" + this.premiumPlan + ", product=" + this.product + ", sku=" + this.sku + ")";
    }
}
