/*
 * Sets VERSION_CONFIG to JSON naming version 5.7.0 with force_update on or off, then builds a
 * screen. It inspects the DialogActionPopup that appears: whether it can be cancelled, its title
 * or message, and which buttons show. Both tests use prompt(), which polls the fragment manager
 * until such a popup has a view.
 */
package ixvelio.app.remove

import android.content.Intent
import android.os.Looper
import java.time.Duration
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.setting.SettingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import popup.DialogActionPopup
import stubserver.StubServer

/** J22: a newer version in VERSION_CONFIG prompts for the update: forced on every screen, optional on Home only. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class UpdatePromptTest {

    @After
    fun tearDown() {
        // Stops Koin's global context so each test starts the application from scratch.
        stopKoin()
    }

    /**
     * The url the config carries; the forced test checks that Update opens exactly this address.
     */
    private val storeUrl = "https://play.google.com/store/apps/details?id=ixvelio.app.remove"

    /**
     * Gives null when no popup appeared before settleUntil gave up. Callers turn that into a
     * failure with !!.
     */
    private fun prompt(screen: FragmentActivity): DialogActionPopup? {
        var popup: DialogActionPopup? = null
        AppRun.settleUntil {
            // Only a popup whose view exists counts, so one that is added but not yet created is
            // skipped; the first match wins.
            popup = screen.supportFragmentManager.fragments.filterIsInstance<DialogActionPopup>().firstOrNull { it.view != null }
            popup != null
        }
        return popup
    }

    @Test
    fun aForcedUpdateBlocksAnyScreenUntilTheStoreOpens() = StubServer.start(StubServer.DEFAULT_PORT).use {
        val app = AppRun.start()
        // The config is set before the screen is built, so the screen reads the forced value.
        RemoteValues.set("VERSION_CONFIG" to """{"latest_app_version":"5.7.0","force_update":true,"url":"$storeUrl"}""")
        // The Settings screen shows that the forced prompt is not limited to Home.
        val screen = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val popup = prompt(screen)!!
        // Not cancelable, so back and outside touches cannot dismiss it.
        assertFalse(popup.isCancelable)
        assertEquals(app.getString(R.string.popup_force_update_title), popup.title)
        val view = popup.requireView()
        // With no negative button, Update is the user's only way forward.
        assertEquals(View.GONE, view.findViewById<TextView>(R.id.btnNegative).visibility)
        val update = view.findViewById<TextView>(R.id.btnPositive)
        assertEquals(app.getString(R.string.popup_force_update_btn_update), update.text.toString())
        update.performClick()
        // nextStartedActivity is null if the click started nothing, which fails on the following
        // line.
        val store = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(storeUrl, store.dataString)
    }

    @Test
    fun anOptionalUpdateIsOfferedOnHomeOnly() = StubServer.start(StubServer.DEFAULT_PORT).use {
        val app = AppRun.start()
        RemoteValues.set("VERSION_CONFIG" to """{"latest_app_version":"5.7.0","force_update":false,"url":"$storeUrl"}""")
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // Two seconds of looper time give Settings the chance to show a prompt; none may appear
        // for an optional update.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(settings.supportFragmentManager.fragments.none { it is DialogActionPopup })

        val home = Robolectric.buildActivity(HomeComposeActivity::class.java).setup().get()
        val popup = prompt(home)!!
        assertTrue(popup.isCancelable)
        // The message must include the latest version string taken from the config.
        assertTrue(popup.message.toString().contains("5.7.0"))
        val later = popup.requireView().findViewById<TextView>(R.id.btnNegative)
        assertEquals(View.VISIBLE, later.visibility)
        later.performClick()
        // Later dismisses the popup; waiting on isAdded confirms it has left the fragment manager.
        assertTrue(AppRun.settleUntil { !popup.isAdded })
    }
}
