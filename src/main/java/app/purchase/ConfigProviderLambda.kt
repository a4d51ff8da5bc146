/*
 * Reads JSON-valued settings through AppSettings and FeatureFlags and turns them into typed
 * configuration, with the companion instances picking the branch by their private type code. A
 * caller invokes the matching instance as a no-argument function and casts the Any? result itself.
 * The services and premium-plan branches swallow failures and return fallbacks, while the
 * subscription branch does not.
 */
package app.purchase

import app.mapping.ServicesMapper
import ixvelio.app.remove.data.PremiumPlan
import ixvelio.app.remove.data.ServicesConfig
import ixvelio.app.remove.data.SubscriptionConfig
import settings.AppSettings

class ConfigProviderLambda private constructor(private val type: Int) : () -> Any? {
    companion object {
        val SERVICES_CONFIG_PROVIDER: ConfigProviderLambda = ConfigProviderLambda(0)
        val PREMIUM_PLANS_PROVIDER: ConfigProviderLambda = ConfigProviderLambda(1)
        val SUBSCRIPTION_CONFIG_PROVIDER: ConfigProviderLambda = ConfigProviderLambda(2)
    }

    override operator fun invoke(): Any? {
        return when (this.type) {
            // Any failure here falls back to mapping ServicesConfig.default. That covers a read or
            // parse error, a null result caught by requireNotNull, and a null availableServices
            // caught by checkNotNull, so this branch always yields a mapped config.
            0 -> try {
                val jsonString = AppSettings.get().getString("SERVICES_CONFIG")
                val servicesConfig = requireNotNull(
                    FeatureFlags.parseConfig(
                        ServicesConfig::class.java,
                        jsonString
                    )
                ) as ServicesConfig
                checkNotNull(servicesConfig.availableServices)
                ServicesMapper.map(servicesConfig)
            } catch (ignored: Exception) {
                ServicesMapper.map(ServicesConfig.default)
            }
            1 -> try {
                // The TypeToken subclass carries the full List<PremiumPlan> type, so the reader
                // can build a typed list.
                val type = PremiumPlanListType().type
                FeatureFlags.configReader.fromJson(
                    AppSettings.get().getString("PREMIUM_PLANS"),
                    type
                )
            } catch (ignored: Exception) {
                emptyList<PremiumPlan>()
            }
            else -> FeatureFlags.parseConfig(
                SubscriptionConfig::class.java,
                AppSettings.get().getString("SUBSCRIPTION_CONFIG")
            )
        }
    }
}
