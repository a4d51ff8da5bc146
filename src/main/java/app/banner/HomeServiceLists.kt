package app.banner

import app.data.model.BannerItem
import app.purchase.FeatureFlags

/** The SERVICES_CONFIG lists that the home screen shows, as service items in config order. */
object HomeServiceLists {
    @JvmStatic
    fun topServices(): List<BannerItem> = BannerItem.fromIds(FeatureFlags.getLazyConfig().homeTopBannerServices)

    @JvmStatic
    fun tier1Services(): List<BannerItem> = BannerItem.fromIds(FeatureFlags.getLazyConfig().homeTier1Services)

    @JvmStatic
    fun tier2Services(): List<BannerItem> = BannerItem.fromIds(FeatureFlags.getLazyConfig().homeTier2Services)
}
