package config

import settings.AppSettings

/**
 * Remote switches for the app's ad placements, read fresh from remote config on every call so a newly
 * activated value applies at once.
 */
class AdsConfigProvider {

    /** App-open ads on foreground; off unless remote config turns IS_OPEN_AD_ENABLED on. */
    fun isOpenAdEnabled(): Boolean = AppSettings.get().getBoolean("IS_OPEN_AD_ENABLED")

    /** The home banner ad; off unless remote config turns IS_BANNER_AD_ENABLED on. */
    fun isBannerEnabled(): Boolean = AppSettings.get().getBoolean("IS_BANNER_AD_ENABLED")
}
