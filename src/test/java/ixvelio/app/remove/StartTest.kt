/*
 * Starts the launcher activity and polls the main looper until the stored REGISTERED_DEVICE_TOKEN
 * flag turns true and the splash has started its next activity. It then checks where the splash
 * went, that the splash is finishing, and that remote-config defaults are loaded.
 */
package ixvelio.app.remove

import android.os.Looper
import android.provider.Settings
import app.coroutine.PreferenceHelper
import ixvelio.app.remove.screen.splash.SplashScreenActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import settings.AppSettings
import stubserver.StubServer

/** J1: the application's start chain and the launcher, which hands on to Home; the device registers with the server. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class StartTest {

    @After
    fun tearDown() {
        // Stopping Koin's global context lets the next test start the application afresh in the
        // same process.
        stopKoin()
    }

    @Test
    fun appStartsRegistersTheDeviceAndSplashHandsOnToHome() = StubServer.start(StubServer.DEFAULT_PORT).use {
        // A device has an ANDROID_ID before the application starts; Robolectric's has none.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5e1f0c2a9d3b7e41")
        val app = RuntimeEnvironment.getApplication()
        // Built with Robolectric's default intent, so the splash runs with no extras.
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        var registered = false
        // At most 100 rounds, each 100 ms of looper time plus a 20 ms real sleep. That allows
        // about 10 s of looper time and 2 s of wall time for background work.
        for (step in 1..100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            registered = PreferenceHelper.getBoolean(app, "REGISTERED_DEVICE_TOKEN", false)
            // peek leaves the started intent queued, so nextStartedActivity below still returns
            // it.
            if (registered && shadowOf(splash).peekNextStartedActivity() != null) break
            Thread.sleep(20)
        }
        // If the loop ran out before anything was started, this is null and the next line fails
        // with a NullPointerException.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals("ixvelio.app.remove.screen.home.HomeComposeActivity", next.component!!.className)
        assertTrue(next.hasExtra("bundle_should_open_premium"))
        assertTrue(splash.isFinishing)
        assertTrue(registered)
        // The remote-config defaults came from R.xml.remote_config_defaults.
        assertEquals("5.6.1", AppSettings.getInstance().getString("VERSION_ENABLE_ADMOB"))
    }

}
