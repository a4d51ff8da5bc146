/*
 * Drives the restoration tool into its daily limit and checks both ways out of the limit sheet.
 * restorationAtItsLimit seeds today's counter before the picker runs, starts the tool from the
 * picker's intent, and waits until the view model reports the limit reached. sheet then waits for
 * the fragment tagged DailyLimitSheetFragment to have a view. The first test watches the ad and
 * expects the sheet gone, the counter reset, and the next save to reach the tier picker. The
 * second taps Remove limit and expects the plans screen, with the counter still over its limit.
 */
package ixvelio.app.remove

import android.net.Uri
import app.coroutine.PreferenceHelper
import ixvelio.app.remove.data.SaveCounter
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import ixvelio.app.remove.screen.restore.RestorationActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import popup.DailyLimitSheetFragment
import popup.TierPickerDialog
import stubserver.StubServer

/**
 * J18: a free user's save past the tool's daily limit (DAILY_LIMIT_USAGE) shows the limit sheet; its rewarded ad
 * gives a new allowance, and the next save passes the gate to the tier picker. Remove limit opens the plans.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class DailyLimitSheetTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /** The restoration tool on a picked photo, after five saves today (its default limit). */
    private fun restorationAtItsLimit(): RestorationActivity {
        val app = AppRun.start()
        // Stamping day with the current time makes the counter today's, and five restoration saves
        // meet that default limit.
        PreferenceHelper.saveCounter(SaveCounter(day = System.currentTimeMillis(), restoration = 5))
        val photo = Uri.fromFile(AppRun.photo(app))
        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, ImagePickerActivity.newIntent(app, "restoration")).setup().get()
        assertTrue(AppRun.settleUntil { picker.isReady })
        picker.openImage(photo, false)
        val intent = AppRun.started(picker, RestorationActivity::class.java.name)!!
        val tool = Robolectric.buildActivity(RestorationActivity::class.java, intent).setup().get()
        // The check is polled because the view model's counter may not be loaded yet when setup
        // returns.
        assertTrue(AppRun.settleUntil { tool.viewModel.isCounterExceeded("restoration") })
        return tool
    }

    private fun sheet(tool: RestorationActivity): DailyLimitSheetFragment? {
        var sheet: DailyLimitSheetFragment? = null
        AppRun.settleUntil {
            sheet = tool.supportFragmentManager.findFragmentByTag("DailyLimitSheetFragment") as DailyLimitSheetFragment?
            sheet?.view != null
        }
        return sheet
    }

    @Test
    fun aSavePastTheLimitShowsTheSheetAndTheRewardedAdLiftsIt() = StubServer.start(StubServer.DEFAULT_PORT).use {
        val tool = restorationAtItsLimit()
        // The save button's listener is invoked directly, not through a click on one of its views.
        tool.binding!!.actionButton.clickListener!!.invoke()
        val sheet = sheet(tool)!!
        assertEquals("restoration", sheet.serviceName)

        sheet.requireView().findViewById<android.view.View>(R.id.btnWatchAds).performClick()
        // The sheet removing itself is the first sign that the rewarded ad completed.
        assertTrue(AppRun.settleUntil { !sheet.isAdded })
        assertTrue(AppRun.settleUntil { !tool.viewModel.isCounterExceeded("restoration") })
        // The stored restoration count is read from the preference flow, not the view model, to
        // show the reward reset what is persisted.
        assertEquals(0, runBlocking { PreferenceHelper.saveCounterFlow().first() }.restoration)

        // Within the allowance, saving goes on to the tier picker.
        tool.binding!!.actionButton.clickListener!!.invoke()
        // The tier picker is found by the tag DownloadEnhanceImageFragment; the cast fails the
        // test if some other fragment holds that tag.
        assertTrue(AppRun.settleUntil {
            (tool.supportFragmentManager.findFragmentByTag("DownloadEnhanceImageFragment") as TierPickerDialog?)?.view != null
        })
    }

    @Test
    fun removeLimitOpensThePlans() = StubServer.start(StubServer.DEFAULT_PORT).use {
        val tool = restorationAtItsLimit()
        tool.binding!!.actionButton.clickListener!!.invoke()
        sheet(tool)!!.requireView().findViewById<android.view.View>(R.id.btnRemoveLimit).performClick()
        val premium = AppRun.started(tool, PremiumPlanActivity::class.java.name)!!
        // The source extra tells the plans screen it was opened from the limit popup.
        assertEquals("daily_limit_popup", premium.getStringExtra("source"))
        // Only opening the plans screen changes nothing about the counter, so the limit still
        // holds.
        assertTrue(tool.viewModel.isCounterExceeded("restoration"))
    }
}
