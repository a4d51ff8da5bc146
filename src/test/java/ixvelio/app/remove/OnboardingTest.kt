/*
 * Walks the onboarding flow. The test waits for the first page, taps Next until the last page's
 * title shows, and then taps Start. It then checks that Home was started, that the
 * onboarding-shown flag was stored and that the screen is finishing.
 */
package ixvelio.app.remove

import app.coroutine.PreferenceHelper
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.onboarding.OnboardingActivity
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import stubserver.StubServer

/** J2: the onboarding pages lead, once the purchase state and the ad are ready, to Home, and are not shown again. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class OnboardingTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun onboardingPagesLeadToHome() = StubServer.start(StubServer.DEFAULT_PORT).use {
        val app = AppRun.start()
        val screen = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        val next = app.getString(R.string.onboarding_button_next)
        assertTrue(AppRun.settleUntil { ComposeRun.shows(screen, app.getString(R.string.onboarding_prompt_remove_people)) })
        val lastTitle = app.getString(R.string.onboarding_last_title)
        // Next on each demo page, until the last page shows.
        assertTrue(AppRun.settleUntil { ComposeRun.shows(screen, lastTitle) || ComposeRun.click(screen, next) && false })
        assertTrue(AppRun.settleUntil { ComposeRun.click(screen, app.getString(R.string.onboarding_button_start)) })
        assertNotNull(AppRun.started(screen, HomeComposeActivity::class.java.name))
        // Starting Home is not enough on its own: the stored flag is what keeps onboarding from
        // showing again.
        assertTrue(PreferenceHelper.getBoolean(app, "IS_ONBOARDING_SHOWN", false))
        assertTrue(screen.isFinishing)
    }
}
