package app.billing;

import java.util.Calendar;
import java.util.Date;

import androidx.work.a_2;

import oc.l_2;

public final class Subscription {

    public final boolean isPro;
    public final Date nextBillingDate;
    public final String type;
    public final boolean isLifetime;

    /**
     * Mask bits reset arguments to defaults: 2 gives an empty type, 4 gives false for lifetime,
     * and 8 gives the current time.
     */
    public Subscription(boolean isPro, String type, boolean isLifetime, int mask) {
        if ((mask & 2) != 0) {
            type = "";
        }
        if ((mask & 4) != 0) {
            isLifetime = false;
        }
        Date nextBillingDate = null;
        // Without bit 8 the date stays null and the check below fails, so callers must always set
        // bit 8.
        if ((mask & 8) != 0) {
            nextBillingDate = Calendar.getInstance().getTime();
            l_2.j(nextBillingDate, "getTime(...)");
        }
        l_2.k(nextBillingDate, "nextBillingDate");
        this.isPro = isPro;
        this.type = type;
        this.isLifetime = isLifetime;
        this.nextBillingDate = nextBillingDate;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof Subscription)) return false;

        Subscription otherSubscription = (Subscription) other;
        if (this.isPro != otherSubscription.isPro) return false;
        if (!l_2.e(this.type, otherSubscription.type)) return false;
        if (this.isLifetime != otherSubscription.isLifetime) return false;
        if (!l_2.e(this.nextBillingDate, otherSubscription.nextBillingDate)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are mixed with multiplier 31 in declaration order of equals, so equal objects
        // hash alike.
        int result = Boolean.hashCode(this.isPro) * 31;
        int hash = a_2.d(this.type, result, 31);
        int hashLifetime = r9.a_2.g(this.isLifetime, hash, 31);
        return this.nextBillingDate.hashCode() + hashLifetime;
    }

    @Override
    public final String toString() {
        return "Subscription(isPro=" + this.isPro + ", type=" + this.type + ", isLifetime=" + this.isLifetime + ", nextBillingDate=" + this.nextBillingDate + ")";
    }
}
