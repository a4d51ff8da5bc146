/*
 * Destinations the splash flow can end in; ObserveUiAction handles each one.
 */
package app.splash

/** Where the splash screen goes once its flow has ended. */
sealed class NavigationStep {
    /** Home; [showPremium] is handed on as bundle_should_open_premium. */
    data class Home(val showPremium: Boolean) : NavigationStep()

    object Onboarding : NavigationStep()
}
