/*
 * Builds the ad holders that AdsController keeps in lazy properties: when invoked with no
 * arguments, it maps its kind to an interstitial manager for kind 1 or to a rewarded-ad loader
 * bound to the controller's context for any other kind.
 */
package app.ads

import kotlin.jvm.internal.Lambda

class AdUnitFactory(@JvmField val controller: AdsController, @JvmField val kind: Int) : Lambda<Any>(0), () -> Any {

    /**
     * Kinds 0, 2, 3 and 4 each get their own unit id, and every other kind falls to the last id.
     */
    fun createAdLoader(): RewardedAdLoader = when (kind) {
        0 -> RewardedAdLoader(controller.context, "YOUR_AD_UNIT_ID_1")
        2 -> RewardedAdLoader(controller.context, "YOUR_AD_UNIT_ID_2")
        3 -> RewardedAdLoader(controller.context, "YOUR_AD_UNIT_ID_3")
        4 -> RewardedAdLoader(controller.context, "YOUR_AD_UNIT_ID_4")
        else -> RewardedAdLoader(controller.context, "YOUR_AD_UNIT_ID_5")
    }

    override operator fun invoke(): Any = when (kind) {
        0 -> createAdLoader()
        1 -> InterstitialAdManager(controller.context)
        2 -> createAdLoader()
        3 -> createAdLoader()
        4 -> createAdLoader()
        else -> createAdLoader()
    }
}
