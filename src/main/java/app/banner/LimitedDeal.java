/*
 * Value type for a limited-time deal popup, one of the PopupItem kinds. It holds a start time, a
 * duration, a discount text and value, and an expiry date that may be null. equals and hashCode
 * use all five fields, so two deals are equal only when every field matches. toString lists the
 * fields in constructor order.
 */
package app.banner;

import kotlin.jvm.internal.Intrinsics;

public final class LimitedDeal extends PopupItem {
    public final long durationMillis;
    public final String expiryDate;
    public final String discountText;
    public final float discount;
    public final long startTimeMillis;

    public LimitedDeal(long startTimeMillis, long durationMillis, String discountText, float discount, String expiryDate) {
        this.startTimeMillis = startTimeMillis;
        this.durationMillis = durationMillis;
        this.discountText = discountText;
        this.discount = discount;
        this.expiryDate = expiryDate;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LimitedDeal)) {
            return false;
        }
        LimitedDeal limitedDeal = (LimitedDeal) other;
        if (this.startTimeMillis != limitedDeal.startTimeMillis) {
            return false;
        }
        if (this.durationMillis != limitedDeal.durationMillis) {
            return false;
        }
        if (!Intrinsics.areEqual(this.discountText, limitedDeal.discountText)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which keeps
        // equals consistent with Float.hashCode below.
        if (Float.compare(this.discount, limitedDeal.discount) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.expiryDate, limitedDeal.expiryDate)) {
            return false;
        }
        return true;
    }

    /**
     * Uses the usual multiply-by-31 combination in the same field order as equals. A null
     * expiryDate contributes 0, but discountText is hashed directly, so it must be non-null here.
     */
    public final int hashCode() {
        int hash = Long.hashCode(this.startTimeMillis) * 31;
        long duration = this.durationMillis;
        String expiryDate = this.expiryDate;
        return ((((((hash + Long.hashCode(duration)) * 31) + this.discountText.hashCode()) * 31) + Float.hashCode(this.discount)) * 31) + (expiryDate == null ? 0 : expiryDate.hashCode());
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("LimitedDeal(startTimeMillis=");
        sb.append(this.startTimeMillis);
        sb.append(", durationMillis=");
        sb.append(this.durationMillis);
        sb.append(", discountText=");
        sb.append(this.discountText);
        sb.append(", discount=");
        sb.append(this.discount);
        sb.append(", expiryDate=");
        return sb.append(this.expiryDate).append(")").toString();
    }
}
