/*
 * Collector that turns each splash navigation step into a screen change. Home starts
 * HomeComposeActivity with the premium flag and closes the splash screen.
 */
package app.splash

import android.content.Intent
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.splash.SplashScreenActivity
import kotlin.coroutines.Continuation

/** Carries out the splash screen's navigation result. */
class ObserveUiAction(
    private val activity: SplashScreenActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (NavigationStep) -> Unit {
    /**
     * Called once for each step the flow emits; every Home step starts another
     * HomeComposeActivity.
     */
    override suspend fun invoke(step: NavigationStep) {
        // On Onboarding nothing starts and the splash screen stays open.
        when (step) {
            is NavigationStep.Home -> {
                val intent = Intent(activity, HomeComposeActivity::class.java)
                intent.putExtra("bundle_should_open_premium", step.showPremium)
                activity.startActivity(intent)
                // Finishing the splash screen keeps Back on Home from returning to it.
                activity.finish()
            }
            // The splash flow never chooses onboarding (see splashFlow).
            NavigationStep.Onboarding -> Unit
        }
    }
}
