/*
 * Tests the settings screen's rating and share popups. ratingPopup builds the screen, idles the
 * main looper, taps the rate row, and polls for the dialog by its tag until its binding exists.
 * lastStarted empties the shadow's queue of started activities and returns the newest one. The
 * rating test covers three cases: no stars (nothing happens), five stars (the store opens) and
 * three stars (a mail draft opens). submitted_rating is reset between the rounds.
 */
package ixvelio.app.remove

import android.content.Intent
import android.os.Looper
import app.coroutine.PreferenceHelper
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
import popup.RatingDialogFragment
import popup.ShareAppDialog
import stubserver.StubServer

/** J20: the rating popup sends five stars to the store and fewer to a feedback mail; the share popup shares the app. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class RatingTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /** Opens the settings screen and the rating popup from its rate row. */
    private fun ratingPopup(): Pair<SettingActivity, RatingDialogFragment> {
        val screen = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // Idling the main looper runs the work that setup posted before the row is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        screen.binding.layoutRate.performClick()
        var dialog: RatingDialogFragment? = null
        // Both the fragment and its binding must be non-null before the test touches the dialog's
        // buttons.
        assertTrue(AppRun.settleUntil {
            dialog = screen.supportFragmentManager.findFragmentByTag("RatingDialogFragment") as RatingDialogFragment?
            dialog?.binding != null
        })
        return screen to dialog!!
    }

    private fun lastStarted(screen: SettingActivity): Intent? {
        var last: Intent? = null
        // Each call removes and returns one queued intent and returns null once the queue is
        // empty. The loop keeps the last non-null intent and drops the earlier ones.
        while (true) last = shadowOf(screen).nextStartedActivity ?: break
        return last
    }

    @Test
    fun fiveStarsOpenTheStoreAndFewerAFeedbackMail() = StubServer.start(StubServer.DEFAULT_PORT).use {
        val app = AppRun.start()
        val (screen, dialog) = ratingPopup()
        // Rating without stars only asks for them.
        dialog.binding!!.btnRate.performClick()
        // Pressing rate with no star chosen leaves the flag unset and the dialog open.
        assertFalse(PreferenceHelper.getBoolean(app, "submitted_rating", false))
        assertTrue(dialog.isAdded)

        dialog.binding!!.btnStar5.performClick()
        dialog.binding!!.btnRate.performClick()
        val store = lastStarted(screen)!!
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=ixvelio.app.remove", store.dataString)
        assertTrue(PreferenceHelper.getBoolean(app, "submitted_rating", false))

        // The flag is cleared and a new settings screen is built, so the second round starts from
        // the same state as the first.
        PreferenceHelper.putBoolean(app, "submitted_rating", false)
        val (screen2, again) = ratingPopup()
        again.binding!!.btnStar3.performClick()
        // Tapping the third star sets starCount to 3, which is below five, so the mail path is
        // chosen.
        assertEquals(3, again.starCount)
        again.binding!!.btnRate.performClick()
        val mail = lastStarted(screen2)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data?.scheme)
        assertEquals(app.getString(R.string.rating_email_subject, "5.6.1"), mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(PreferenceHelper.getBoolean(app, "submitted_rating", false))
    }

    @Test
    fun shareAppSendsTheLinkAndMarksSharing() = StubServer.start(StubServer.DEFAULT_PORT).use {
        val app = AppRun.start()
        val screen = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        screen.binding.layoutShare.performClick()
        var dialog: ShareAppDialog? = null
        assertTrue(AppRun.settleUntil {
            dialog = screen.supportFragmentManager.findFragmentByTag("ShareDialogFragment") as ShareAppDialog?
            dialog?.binding != null
        })
        dialog!!.binding!!.btnShare.performClick()
        val chooser = lastStarted(screen)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent in EXTRA_INTENT. This typed getParcelableExtra
        // overload exists only from API 33 on.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://share-link.example/link"))
        // Besides starting the chooser, sharing stores submitted_sharing as true.
        assertTrue(PreferenceHelper.getBoolean(app, "submitted_sharing", false))
    }
}
