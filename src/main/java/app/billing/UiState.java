/*
 * Immutable state for a billing screen: the plan list, the current Subscription, the entry mode,
 * promoted and selected plans, two switches, two millisecond values and a deal expiry string.
 * Updates build a new instance through copy, which keeps any field whose mask bit is set and takes
 * the argument otherwise. equals, hashCode and toString cover all ten fields, so two states with
 * the same values compare equal and hash alike.
 */
package app.billing;

import java.util.List;

import app.data.model.BillingPlan;

import kotlin.jvm.internal.Intrinsics;

public final class UiState {

    /**
     * Declared first but passed eighth to the constructor; equals, hashCode and toString follow
     * the constructor order.
     */
    public final long startCountdownMillis;
    /**
     * Raw List that may be null; hashCode treats null as 0.
     */
    public final List billingPlans;
    public final Subscription subscription;
    /**
     * The only field checked for null, by both the constructor and copy; the other references may
     * hold null.
     */
    public final PremiumEntryMode screenMode;
    public final BillingPlan promotedBillingPlan;
    public final BillingPlan selectedBillingPlan;
    public final boolean toggleFreeTrialEnabled;
    public final boolean switchOn;
    public final long durationMillis;
    public final String limitedDealExpiryDate;

    /**
     * Stores the arguments as given with no copying, so billingPlans stays the caller's list and
     * any later change to it shows through this state.
     */
    public UiState(List<BillingPlan> billingPlans, Subscription subscription, PremiumEntryMode screenMode, BillingPlan promotedBillingPlan, BillingPlan selectedBillingPlan, boolean toggleFreeTrialEnabled, boolean switchOn, long startCountdownMillis, long durationMillis, String limitedDealExpiryDate) {
        Intrinsics.checkNotNullParameter(screenMode, "screenMode");
        this.billingPlans = billingPlans;
        this.subscription = subscription;
        this.screenMode = screenMode;
        this.promotedBillingPlan = promotedBillingPlan;
        this.selectedBillingPlan = selectedBillingPlan;
        this.toggleFreeTrialEnabled = toggleFreeTrialEnabled;
        this.switchOn = switchOn;
        this.startCountdownMillis = startCountdownMillis;
        this.durationMillis = durationMillis;
        this.limitedDealExpiryDate = limitedDealExpiryDate;
    }

    // Bits of the mask select which values are taken from uiState instead of the arguments
    public static UiState copy(UiState uiState, List billingPlans, Subscription subscription, PremiumEntryMode screenMode, BillingPlan promotedBillingPlan, BillingPlan selectedBillingPlan, boolean toggleFreeTrialEnabled, boolean switchOn, long startCountdownMillis, long durationMillis, String limitedDealExpiryDate, int mask) {
        // Bit values double per field in constructor order, from 1 for billingPlans to 512 for
        // limitedDealExpiryDate. For example mask 1007, which is 1023 without 16, keeps every
        // field of uiState except selectedBillingPlan, which comes from the argument.
        List billingPlans2 = (mask & 1) != 0 ? uiState.billingPlans : billingPlans;
        Subscription subscription2 = (mask & 2) != 0 ? uiState.subscription : subscription;
        PremiumEntryMode screenMode2 = (mask & 4) != 0 ? uiState.screenMode : screenMode;
        BillingPlan promotedBillingPlan2 = (mask & 8) != 0 ? uiState.promotedBillingPlan : promotedBillingPlan;
        BillingPlan selectedBillingPlan2 = (mask & 16) != 0 ? uiState.selectedBillingPlan : selectedBillingPlan;
        boolean toggleFreeTrialEnabled2 = (mask & 32) != 0 ? uiState.toggleFreeTrialEnabled : toggleFreeTrialEnabled;
        boolean switchOn2 = (mask & 64) != 0 ? uiState.switchOn : switchOn;
        long startCountdownMillis2 = (mask & 128) != 0 ? uiState.startCountdownMillis : startCountdownMillis;
        long durationMillis2 = (mask & 256) != 0 ? uiState.durationMillis : durationMillis;
        String limitedDealExpiryDate2 = (mask & 512) != 0 ? uiState.limitedDealExpiryDate : limitedDealExpiryDate;
        // Throws NullPointerException for a null uiState even when mask is 0 and no field was read
        // from it.
        uiState.getClass();
        Intrinsics.checkNotNullParameter(screenMode2, "screenMode");
        return new UiState(billingPlans2, subscription2, screenMode2, promotedBillingPlan2, selectedBillingPlan2, toggleFreeTrialEnabled2, switchOn2, startCountdownMillis2, durationMillis2, limitedDealExpiryDate2);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof UiState)) return false;

        UiState otherState = (UiState) other;
        // Lists compare element by element, so plan lists with equal BillingPlan entries in the
        // same order count as equal.
        if (!Intrinsics.areEqual(this.billingPlans, otherState.billingPlans)) return false;
        if (!Intrinsics.areEqual(this.subscription, otherState.subscription)) return false;
        // Identity comparison is enough because screenMode is a PremiumEntryMode enum constant.
        if (this.screenMode != otherState.screenMode) return false;
        if (!Intrinsics.areEqual(this.promotedBillingPlan, otherState.promotedBillingPlan)) return false;
        if (!Intrinsics.areEqual(this.selectedBillingPlan, otherState.selectedBillingPlan)) return false;
        if (this.toggleFreeTrialEnabled != otherState.toggleFreeTrialEnabled) return false;
        if (this.switchOn != otherState.switchOn) return false;
        if (this.startCountdownMillis != otherState.startCountdownMillis) return false;
        if (this.durationMillis != otherState.durationMillis) return false;
        if (!Intrinsics.areEqual(this.limitedDealExpiryDate, otherState.limitedDealExpiryDate)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int billingPlanHash = 0;
        // Same 31-multiplier fold as Subscription, in constructor order, with each nullable
        // reference contributing 0 when null.
        int hash = (this.billingPlans == null ? 0 : this.billingPlans.hashCode()) * 31;
        int subscriptionHash = (this.subscription == null ? 0 : this.subscription.hashCode());
        int modeHash = (hash + subscriptionHash) * 31;
        int promotedHash = (modeHash + this.screenMode.hashCode()) * 31;
        int hashWithPromoted = (promotedHash + (this.promotedBillingPlan == null ? 0 : this.promotedBillingPlan.hashCode())) * 31;
        int hashFree = (((hashWithPromoted + (this.selectedBillingPlan == null ? 0 : this.selectedBillingPlan.hashCode())) * 31) + Boolean.hashCode(this.toggleFreeTrialEnabled)) * 31;
        int hashSwitchOn = (hashFree + Boolean.hashCode(this.switchOn)) * 31;
        int hashStart = (hashSwitchOn + Long.hashCode(this.startCountdownMillis)) * 31;
        int hashDuration = (hashStart + Long.hashCode(this.durationMillis)) * 31;
        // billingPlanHash is always 0 here, so a null expiry string adds nothing to the final
        // hash.
        return hashDuration + (this.limitedDealExpiryDate != null ? this.limitedDealExpiryDate.hashCode() : billingPlanHash);
    }

    @Override
    public final String toString() {
        // Prints every field in constructor order; the subscription appears as its own toString
        // text.
        return new StringBuilder("UiState(billingPlans=").append(this.billingPlans).append(", subscription=").append(this.subscription).append(", screenMode=").append(this.screenMode).append(", promotedBillingPlan=").append(this.promotedBillingPlan).append(", selectedBillingPlan=").append(this.selectedBillingPlan).append(", toggleFreeTrialEnabled=").append(this.toggleFreeTrialEnabled).append(", switchOn=").append(this.switchOn).append(", startCountdownMillis=").append(this.startCountdownMillis).append(", durationMillis=").append(this.durationMillis).append(", limitedDealExpiryDate=").append(this.limitedDealExpiryDate).append(")").toString();
    }
}
