/*
 * Hosts the onboarding pager in Compose and, when finishOnboarding is called, records that
 * onboarding was shown before moving on to Home.
 */
package ixvelio.app.remove.screen.onboarding

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.coroutine.PreferenceHelper
import app.remove.onboarding.OnboardingComposable

/**
 * The first-run onboarding (reached from the splash): the Compose pager of OnboardingComposable.
 * Leaving it marks onboarding as shown and opens Home.
 */
class OnboardingActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Index 1 wraps the screen in the app theme.
        setContent { OnboardingComposable(this, 1).Content() }
    }

    fun finishOnboarding() {
        // The splash reads this flag to skip onboarding on later starts.
        PreferenceHelper.putBoolean(this, "IS_ONBOARDING_SHOWN", true)
        startActivity(Intent().setClassName(this, "ixvelio.app.remove.screen.home.HomeComposeActivity"))
        // Finishing removes onboarding from the back stack, so Back from Home does not return to
        // it.
        finish()
    }
}
