package ixvelio.app.remove

import android.os.Looper
import app.coroutine.PreferenceHelper
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.splash.SplashScreenActivity
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import settings.AppSettings
import stubserver.StubServer

/** J1: the application's start chain and the launcher, which hands on to Home; the device registers with the server. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun appStartsRegistersTheDeviceAndSplashHandsOnToHome() {
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        var registered = false
        for (step in 1..100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            registered = PreferenceHelper.getBoolean(app, "REGISTERED_DEVICE_TOKEN", false)
            if (registered && shadowOf(splash).peekNextStartedActivity() != null) break
            Thread.sleep(20)
        }
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(HomeComposeActivity::class.java.name, next.component!!.className)
        assertTrue(next.hasExtra("bundle_should_open_premium"))
        assertTrue(splash.isFinishing)
        assertTrue(registered)
        // The remote-config defaults came from R.xml.remote_config_defaults.
        assertEquals("5.6.1", AppSettings.getInstance().getString("VERSION_ENABLE_ADMOB"))
    }

    companion object {
        private var server: StubServer? = null

        /** The server is up before Robolectric creates the application, which registers the device at once. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubServer.start(StubServer.DEFAULT_PORT)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server?.close()
        }
    }
}
