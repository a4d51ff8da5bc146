/*
 * Reads feature configuration from the AppSettings store. Each getter fetches a string by key,
 * parses it with the one shared Gson through parseConfig, and usually falls back to a hard-coded
 * default when parsing yields null. Some values are instead held in lazy properties built from
 * ConfigProviderLambda providers. initRemoteConfig applies the fetch interval, fetches and
 * activates values, then pushes user properties to analytics.
 */
package app.purchase

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.tasks.await
import ixvelio.app.remove.data.DailyLimitUsageConfig
import ixvelio.app.remove.data.EnhanceImageConfig
import ixvelio.app.remove.data.FetchConfig
import ixvelio.app.remove.data.LimitedDealConfig
import ixvelio.app.remove.data.OnboardingPlanConfig
import ixvelio.app.remove.data.PremiumPlan
import ixvelio.app.remove.data.ProfilePhotoConfig
import ixvelio.app.remove.data.RemoveBgConfig
import ixvelio.app.remove.data.RemoveObjectConfig
import ixvelio.app.remove.data.RestorationConfig
import ixvelio.app.remove.data.SkyWizardConfig
import ixvelio.app.remove.data.UserPropertyConfig
import ixvelio.app.remove.data.VersionConfig
import analytics.Analytics
import app.data.model.AnimeConfig
import app.data.model.AvailableServices
import app.editor.util.BitmapLoader
import app.coroutine.PreferenceHelper
import settings.AppSettings
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import timber.log.Timber

object FeatureFlags {
    val configReader = Gson()
    /**
     * Read once, when the object is first initialized.
     */
    val defaults = AppSettings.getInstance().getAll()

    /**
     * Evaluated on first access to value; getLazyList and premiumPlans both read it, so the
     * provider runs at most once.
     */
    val lazyList = lazy(ConfigProviderLambda.PREMIUM_PLANS_PROVIDER)

    init {
        // The result is not kept.
        lazy(ConfigProviderLambda.SUBSCRIPTION_CONFIG_PROVIDER)
    }

    val lazyConfig = lazy(ConfigProviderLambda.SERVICES_CONFIG_PROVIDER)

    fun getAnimeTransformConfig(): AnimeConfig {
        val json = AppSettings.getInstance().getString("ANIME_TRANSFORM_CONFIG")
        // Falls back to AnimeConfig(false) when parsing yields null or throws.
        return parseConfig(AnimeConfig::class.java, json) as AnimeConfig? ?: AnimeConfig(false)
    }

    fun getLazyConfig(): AvailableServices {
        // Unlike the setting-backed getters, this has no fallback; the lazy provider's result is
        // cast directly.
        return lazyConfig.value as AvailableServices
    }

    fun getDailyLimitUsageConfig(): DailyLimitUsageConfig {
        val json = AppSettings.getInstance().getString("DAILY_LIMIT_USAGE")
        // Every field of the fallback is null, so callers supply their own default per field.
        return parseConfig(DailyLimitUsageConfig::class.java, json) as DailyLimitUsageConfig?
            ?: DailyLimitUsageConfig(null, null, null, null, null, null, null, null, null)
    }

    fun getEnhanceImageConfig(): EnhanceImageConfig {
        val json = AppSettings.getInstance().getString("ENHANCE_IMAGE_CONFIG")
        return parseConfig(EnhanceImageConfig::class.java, json) as EnhanceImageConfig? ?: EnhanceImageConfig.defaultConfig
    }

    @JvmStatic
    fun getFetchConfig(): FetchConfig {
        val json = AppSettings.getInstance().getString("CONFIG")
        return parseConfig(FetchConfig::class.java, json) as FetchConfig? ?: FetchConfig.defaultConfig
    }

    fun getLimitedDealConfig(): LimitedDealConfig {
        val json = AppSettings.getInstance().getString("LIMITED_DEAL")
        return parseConfig(LimitedDealConfig::class.java, json) as LimitedDealConfig?
            ?: LimitedDealConfig(false, null, null, null, null, "count_down")
    }

    fun getOnboardingPlanConfig(): OnboardingPlanConfig? {
        val json = AppSettings.getInstance().getString("ONBOARDING_PLAN_CONFIG")
        // Returns null instead of a default, so each caller chooses its own fallback;
        // getVersionConfig behaves the same way.
        return parseConfig(OnboardingPlanConfig::class.java, json) as OnboardingPlanConfig?
    }

    fun getLazyList(): List<*> {
        // A null list becomes empty here, whereas premiumPlans passes null through.
        return lazyList.value as List<*>? ?: emptyList<Any?>()
    }

    /** The remote PREMIUM_PLANS list, in the order the premium screen shows them; null when unparsed. */
    @Suppress("UNCHECKED_CAST")
    val premiumPlans: List<PremiumPlan>?
        get() = lazyList.value as List<PremiumPlan>?

    fun getProfilePhotoConfig(): ProfilePhotoConfig {
        val json = AppSettings.getInstance().getString("KEY_PROFILE_PHOTO_CONFIG")
        return parseConfig(ProfilePhotoConfig::class.java, json) as ProfilePhotoConfig? ?: ProfilePhotoConfig()
    }

    fun getRemoveBgConfig(): RemoveBgConfig {
        val json = AppSettings.getInstance().getString("REMOVE_BACKGROUND_CONFIG")
        return parseConfig(RemoveBgConfig::class.java, json) as RemoveBgConfig? ?: RemoveBgConfig(2000, 3000)
    }

    fun getRemoveObjectConfig(): RemoveObjectConfig {
        val json = AppSettings.getInstance().getString("REMOVE_OBJECT_CONFIG")
        return parseConfig(RemoveObjectConfig::class.java, json) as RemoveObjectConfig? ?: RemoveObjectConfig.default
    }

    fun getRestorationConfig(): RestorationConfig {
        val json = AppSettings.getInstance().getString("RESTORATION_CONFIG")
        return parseConfig(RestorationConfig::class.java, json) as RestorationConfig? ?: RestorationConfig(1200, 1600, false)
    }

    fun getSkyWizardConfig(): SkyWizardConfig {
        val json = AppSettings.getInstance().getString("SKY_WIZARD_CONFIG")
        return parseConfig(SkyWizardConfig::class.java, json) as SkyWizardConfig? ?: SkyWizardConfig(2000, 4000, 600)
    }

    fun getStandardDimension2(): Int {
        // The 1200 applies only when standardDimension is null, including inside
        // RemoveObjectConfig.default.
        return getRemoveObjectConfig().standardDimension ?: 1200
    }

    fun getVersionConfig(): VersionConfig? {
        val json = AppSettings.getInstance().getString("VERSION_CONFIG")
        return parseConfig(VersionConfig::class.java, json) as VersionConfig?
    }

    @JvmStatic
    fun isPlayIntegrityEnabled(): Boolean {
        return AppSettings.getInstance().getBoolean("IS_PLAY_INTEGRITY_ENABLED")
    }

    @JvmStatic
    fun isAdmobEnabled(): Boolean {
        val minVersionToShowAd = BitmapLoader.versionToInt("5.6.1")
        val remoteVersionEnableAds = BitmapLoader.versionToInt(AppSettings.getInstance().getString("VERSION_ENABLE_ADMOB"))
        // Ads are enabled only when the remote VERSION_ENABLE_ADMOB, converted by versionToInt, is
        // at least the converted 5.6.1 and the user is not premium.
        return minVersionToShowAd <= remoteVersionEnableAds && !PreferenceHelper.isPremium()
    }

    /**
     * Any exception from Gson, such as malformed JSON or a type mismatch, is swallowed and
     * reported as null. Getters either map that null to their default or return it.
     */
    fun parseConfig(type: Class<*>, json: String?): Any? {
        return try {
            val configReader = this.configReader
            configReader.fromJson(json, type)
        } catch (e: Exception) {
            null
        }
    }

    fun syncUserProperties() {
        val analytics = Analytics.getInstance()
        val isAdEnabled = isAdmobEnabled().toString()
        // The property is sent as the string true or false.
        analytics.setUserProperty("ads_enabled", isAdEnabled)

        val config = parseConfig(
            UserPropertyConfig::class.java,
            AppSettings.getInstance().getString("DYNAMIC_USER_PROPERTY_KEYS_CONFIG")
        ) as UserPropertyConfig?

        config?.keys?.forEach { userPropertyKey ->
            val value = AppSettings.getInstance().getString(userPropertyKey)
            // Each key listed in DYNAMIC_USER_PROPERTY_KEYS_CONFIG is itself looked up in
            // settings, and empty values are skipped rather than sent.
            if (value.isNotEmpty()) {
                Analytics.getInstance().setUserProperty(userPropertyKey, value)
            }
        }
    }

    suspend fun initRemoteConfig() {
        try {
            val remoteConfig = AppSettings.getInstance()
            val configSettings = FirebaseRemoteConfigSettings.Builder()
            // The interval comes from the CONFIG value active before this fetch. A null
            // fetchIntervalInHours becomes 0 seconds; for example, 12 hours becomes 43200 seconds.
            configSettings.setMinimumFetchIntervalInSeconds(TimeUnit.HOURS.toSeconds(getFetchConfig().fetchIntervalInHours ?: 0L))
            val settings = configSettings.build()
            // Awaited before fetching so the fetch runs under the new minimum interval.
            remoteConfig.setConfigSettingsAsync(settings).await()
            remoteConfig.fetchAndActivate().await()
            // Runs after activation so user properties reflect the fetched values, and is skipped
            // if any earlier step throws.
            syncUserProperties()
        } catch (e: Exception) {
            // Failures are logged twice, once with the exception and once as a LogService message,
            // and are not rethrown.
            val logger = Timber.Forest
            logger.e(e)
            val message = "Something went wrong when setting up firebase, reason " + e.message
            logger.tag("LogService")
            logger.e(null as Throwable?, message)
        }
    }
}
