/*
 * Immutable value holding a subscription's pro flag, type, lifetime flag and next billing date,
 * with equality, hashing and text built from all four fields.
 */
package app.billing;

import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class Subscription {

    public final boolean isPro;
    public final Date nextBillingDate;
    public final String type;
    public final boolean isLifetime;

    /**
     * mask bits replace arguments with defaults: 2 sets type to "", 4 sets isLifetime to false and
     * 8 sets nextBillingDate to the current time. Bit 8 must be set, because the date starts null
     * and the not-null check below then throws; for example mask 14 keeps only isPro from the
     * arguments.
     */
    public Subscription(boolean isPro, String type, boolean isLifetime, int mask) {
        if ((mask & 2) != 0) {
            type = "";
        }
        if ((mask & 4) != 0) {
            isLifetime = false;
        }
        Date nextBillingDate = null;
        if ((mask & 8) != 0) {
            nextBillingDate = Calendar.getInstance().getTime();
            Intrinsics.checkNotNullExpressionValue(nextBillingDate, "getTime(...)");
        }
        Intrinsics.checkNotNullParameter(nextBillingDate, "nextBillingDate");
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
        if (!Intrinsics.areEqual(this.type, otherSubscription.type)) return false;
        if (this.isLifetime != otherSubscription.isLifetime) return false;
        if (!Intrinsics.areEqual(this.nextBillingDate, otherSubscription.nextBillingDate)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31 in the same order equals compares them, so objects
        // equal by equals get equal hashes.
        int result = Boolean.hashCode(this.isPro) * 31;
        int hash = (result + this.type.hashCode()) * 31;
        int hashLifetime = (hash + Boolean.hashCode(this.isLifetime)) * 31;
        return this.nextBillingDate.hashCode() + hashLifetime;
    }

    @Override
    public final String toString() {
        return "Subscription(isPro=" + this.isPro + ", type=" + this.type + ", isLifetime=" + this.isLifetime + ", nextBillingDate=" + this.nextBillingDate + ")";
    }
}
