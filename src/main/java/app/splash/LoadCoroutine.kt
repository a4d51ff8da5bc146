/*
 * Loading step for the splash screen, which initialises remote config feature flags.
 */
package app.splash

import app.purchase.FeatureFlags

suspend fun loadCoroutine() {
    FeatureFlags.initRemoteConfig()
}
