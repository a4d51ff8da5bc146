/*
 * Gives ad code a single check for showing ads, leaving the whole decision to FeatureFlags.
 */
package ads

import app.purchase.FeatureFlags

/**
 * Whether this user may be shown ads at all: the remote VERSION_ENABLE_ADMOB must be at least
 * this version (5.6.1) and the user must not be premium (FeatureFlags.isAdmobEnabled). Read fresh
 * on every call, so a purchase or a newly activated remote value applies at once.
 */
object AdsEligibility {

    /**
     * JvmStatic, so Java callers can call it without going through INSTANCE.
     */
    @JvmStatic
    fun canShowAds(): Boolean = FeatureFlags.isAdmobEnabled()
}
