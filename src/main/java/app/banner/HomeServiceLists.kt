/*
 * Turns the service id lists of the lazily loaded config into BannerItem lists, one method per
 * home section, reading the config again on each call.
 */
package app.banner

import app.data.model.BannerItem
import app.purchase.FeatureFlags

/** The SERVICES_CONFIG lists that the home screen shows, as service items in config order. */
object HomeServiceLists {
    /** Every service of the config; the home top row counts those beyond its three cells. */
    @JvmStatic
    fun allServices(): ArrayList<BannerItem> = ArrayList(BannerItem.fromIds(FeatureFlags.getLazyConfig().services))

    /**
     * The services of the home top banner row.
     */
    @JvmStatic
    fun topServices(): List<BannerItem> = BannerItem.fromIds(FeatureFlags.getLazyConfig().homeTopBannerServices)

    /**
     * The first tier of home service rows.
     */
    @JvmStatic
    fun tier1Services(): List<BannerItem> = BannerItem.fromIds(FeatureFlags.getLazyConfig().homeTier1Services)

    /**
     * The second tier of home service rows.
     */
    @JvmStatic
    fun tier2Services(): List<BannerItem> = BannerItem.fromIds(FeatureFlags.getLazyConfig().homeTier2Services)
}
