/*
 * Wraps the Remote Config refresh in a suspend call, so it can run from a coroutine.
 */
package app.banner

import app.purchase.FeatureFlags

/**
 * Keeps the app's Remote Config values current. Resolved through Koin; the app refreshes it each
 * time the process comes to the foreground (app.startup.ServiceWarmup).
 */
class RemoteConfigRepository {

    /**
     * Fetches and activates the latest values (FeatureFlags.initRemoteConfig also applies the fetch
     * interval from CONFIG and re-syncs the Analytics user properties). Failures are logged there,
     * never thrown.
     */
    suspend fun refresh() {
        // All the work is done in FeatureFlags; this class holds no state.
        FeatureFlags.initRemoteConfig()
    }
}
