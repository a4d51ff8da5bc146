/*
 * Starts the next screen and then finishes the splash activity in both branches, so pressing back
 * does not return to it. The premium screen is opened with source "splash_screen" and NORMAL entry
 * mode.
 */
package app.splash

import android.content.Intent
import app.billing.PremiumEntryMode
import navigation.DialogFactory
import ixvelio.app.remove.screen.onboarding.OnboardingActivity
import ixvelio.app.remove.screen.splash.SplashScreenActivity

// destination 0 opens onboarding, any other value opens the premium plan screen
class SplashNavigation(private val activity: SplashScreenActivity, private val destination: Int) : Function0<Unit> {
    override fun invoke() {
        when (destination) {
            0 -> {
                activity.startActivity(Intent(activity, OnboardingActivity::class.java))
                activity.finish()
            }
            else -> {
                activity.startActivity(DialogFactory.newPremiumIntent(activity, "splash_screen", PremiumEntryMode.NORMAL))
                activity.finish()
            }
        }
    }
}
