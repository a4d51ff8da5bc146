/*
 * Drives SettingActivity under Robolectric against a StubServer, once as a free user and once
 * after a purchase has synced premium. settings() builds the activity and runs the main looper's
 * pending work, so the rows have their first state. Each row is clicked and checked by what it
 * adds or starts: dialogs by fragment tag, links and mail by the intents Robolectric records, the
 * PRO banner by the premium screen's source extra. The premium run goes on into
 * EditorSettingActivity, where a Compose switch is toggled through its semantics.
 */
package ixvelio.app.remove

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.coroutine.PreferenceHelper
import com.android.billingclient.api.Purchase
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import ixvelio.app.remove.screen.setting.SettingActivity
import ixvelio.app.remove.screen.setting.editor.EditorSettingActivity
import kotlinx.coroutines.runBlocking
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
import stubserver.StubServer

/** J19: the settings rows act: rate and share popups, privacy options, links, the PRO banner and editor settings. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SettingsTest {

    /**
     * Koin's global context is stopped after every test so the next one can start it again.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    private fun settings(): SettingActivity {
        val screen = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // Idling runs the work posted during setup, so the rows show the view model's state before
        // the test reads them.
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    @Test
    fun settingRowsOpenTheirPopupsAndScreens() = StubServer.start(StubServer.DEFAULT_PORT).use {
        AppRun.start()
        val screen = settings()
        val rows = screen.binding
        // A free user gets the unlock banner, not the PRO plan and editor rows.
        assertTrue(AppRun.settleUntil { rows.bannerUnlockPro.visibility == View.VISIBLE })
        // Read after the banner has appeared, the editor row must already be gone.
        assertEquals(View.GONE, rows.layoutEditorSetting.visibility)

        rows.layoutRate.performClick()
        assertTrue(AppRun.settleUntil { screen.supportFragmentManager.findFragmentByTag("RatingDialogFragment")?.isAdded == true })
        rows.layoutShare.performClick()
        assertTrue(AppRun.settleUntil { screen.supportFragmentManager.findFragmentByTag("ShareDialogFragment")?.isAdded == true })

        // IS_GDPR_ENABLED is on in the defaults: the privacy row shows and opens the consent form.
        assertEquals(View.VISIBLE, rows.layoutPrivacy.visibility)
        rows.layoutPrivacy.performClick()
        // Tapping the privacy row initialises the consent manager, and idling then runs whatever
        // that posted.
        assertTrue(screen.consentManager.isInitialized())
        shadowOf(Looper.getMainLooper()).idle()

        rows.layoutTermsOfService.performClick()
        // nextStartedActivity hands back recorded intents one at a time in order, so each click is
        // checked against the next one taken.
        val terms = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, terms.action)
        // The expected link comes from the app's own string resource.
        assertEquals(screen.getString(R.string.terms_of_service_url), terms.dataString)
        rows.layoutFeedback.performClick()
        val mail = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // Only the mailto scheme of the feedback intent is checked.
        assertEquals("mailto", mail.data?.scheme)

        rows.bannerUnlockPro.performClick()
        val premium = AppRun.started(screen, PremiumPlanActivity::class.java.name)!!
        // The banner passes "setting_premium_banner" as the source extra to the premium screen.
        assertEquals("setting_premium_banner", premium.getStringExtra("source"))
    }

    /** A PRO user (premium synced from a purchase, as the app does) gets the editor settings row and screen. */
    @Test
    fun proUsersOpenEditorSettingsAndTurnConsentOff() = StubServer.start(StubServer.DEFAULT_PORT).use {
        val app = AppRun.start()
        val screen = settings()
        // The Purchase is parsed from this JSON with an empty signature and is paired with null
        // for syncPremiumState.
        val purchase = Purchase(
            """{"orderId":"GPA.9","packageName":"ixvelio.app.remove","productId":"weekly","purchaseTime":1,"purchaseState":0,"purchaseToken":"t9"}""",
            "",
        )
        // runBlocking returns only after the sync has finished, before the row visibility is
        // awaited.
        runBlocking { screen.viewModel.syncPremiumState(purchase to null) }
        assertTrue(AppRun.settleUntil { screen.binding.layoutEditorSetting.visibility == View.VISIBLE })
        assertEquals(View.GONE, screen.binding.bannerUnlockPro.visibility)

        screen.binding.layoutEditorSetting.performClick()
        val intent = AppRun.started(screen, EditorSettingActivity::class.java.name)!!
        val editor = Robolectric.buildActivity(EditorSettingActivity::class.java, intent).setup().get()
        // The Compose text is awaited first, since the screen's content may be composed after
        // setup returns.
        assertTrue(AppRun.settleUntil { ComposeRun.shows(editor, app.getString(R.string.editor_setting_show_consent)) })
        // The first node that has a toggleable state is taken as the consent switch.
        val switch = ComposeRun.nodes(editor).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        // Invoking the node's click action does what a tap would, without a Compose test rule.
        switch.config[SemanticsActions.OnClick].action!!.invoke()
        // The preference reads true when absent, so reading false shows the switch wrote it.
        assertTrue(AppRun.settleUntil { !PreferenceHelper.getBoolean(app, "SHOW_CONSENT", true) })
        // The view model's flow must follow the stored value.
        assertFalse(editor.viewModel.showConsent.value)
    }
}
