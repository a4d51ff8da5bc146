/*
 * Robolectric tests that drive the remove-object editor end to end against a stub server started
 * inside every test. Each test opens a picker for a feature name, opens a generated photo, and
 * builds RemoveObjectActivity from the intent the picker started. openEditor keeps the activity
 * controller in a field, so a test can later tell when the activity has been recreated. Tests wait
 * on view-model and view state with AppRun.settleUntil, and tearDown stops Koin after each test.
 */
package ixvelio.app.remove

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.billing.SuperEraseBottomSheet
import app.ixvelio.ui.AutoAiTab
import app.coroutine.PreferenceHelper
import ixvelio.app.remove.data.SaveCounter
import ixvelio.app.remove.screen.editor.RemoveObjectActivity
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import popup.QualityPickerDialog
import stubserver.StubServer

/** J5: a picked photo is scanned, a selected object is erased on the server, and the result is saved. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RemoveObjectTest {

    @After
    fun tearDown() {
        // Koin's context is global, so it is stopped after every test to keep one test's container
        // out of the next.
        stopKoin()
    }

    /** Picks a generated photo for [feature] and opens the editor with the picker's intent. */
    private fun openEditor(feature: String = "remove_object"): RemoveObjectActivity {
        val app = AppRun.start()
        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, ImagePickerActivity.newIntent(app, feature)).setup().get()
        // openImage is called right after this, so the picker must be ready first.
        assertTrue(AppRun.settleUntil { picker.isReady })
        picker.openImage(Uri.fromFile(AppRun.photo(app)), false)
        // AppRun.started gives the intent the picker started for the editor; the !! fails the test
        // if no such intent was started.
        val intent = AppRun.started(picker, RemoveObjectActivity::class.java.name)!!
        // The controller, not just the activity, is kept because controller.get() returns the
        // recreated activity after a new photo is picked.
        controller = Robolectric.buildActivity(RemoveObjectActivity::class.java, intent).setup()
        return controller.get()
    }

    /**
     * Set only by openEditor; reading it before that call throws.
     */
    private lateinit var controller: ActivityController<RemoveObjectActivity>

    @Test
    fun scannedObjectIsErasedAndSaved() = StubServer.start(StubServer.DEFAULT_PORT).use {
        val editor = openEditor()
        val model = editor.getViewModel()
        // The message carries the scan state, UI state and saved dialog, so a timeout shows where
        // the scan stopped.
        assertTrue("scan ${model.scanState.value} ${model.uiStateFlow.value} ${editor.savedImageDialog}", AppRun.settleUntil { !model.uiStateFlow.value.detectedObjects.isNullOrEmpty() })
        val objects = editor.findViewById<RecyclerView>(R.id.rcvObjects)
        // The scan may already have selected an object; the first row is clicked only when nothing
        // is selected, so either outcome passes.
        if (editor.binding.editPad.getSelectedIds().isEmpty()) {
            objects.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        }
        assertTrue("selected", editor.binding.editPad.getSelectedIds().isNotEmpty())
        editor.binding.vRemove.performClick()
        // An entry on the undo stack marks the erase as finished.
        assertTrue("erased", AppRun.settleUntil { model.editHistory.undoStack.isNotEmpty() })
        assertNotNull(model.maskStream.value)
        val save = editor.findViewById<View>(R.id.save_available)
        assertTrue(save.isShown && save.isEnabled)
        save.performClick()
        // A free save offers the tier popup; its ad choice (no ads here: the reward comes at once) saves HIGH.
        assertTrue("tier", AppRun.settleUntil { editor.supportFragmentManager.findFragmentByTag("DownloadImageSelectionFragment")?.isAdded == true })
        val tier = editor.supportFragmentManager.findFragmentByTag("DownloadImageSelectionFragment") as QualityPickerDialog
        tier.binding.value.vHighQuality.performClick()
        assertTrue("saved", AppRun.settleUntil { editor.savedImageDialog?.isAdded == true })
        // One save moves the remove-object counter from 0 to 1.
        assertTrue("counted", AppRun.settleUntil { model.saveCounter?.removeObject == 1 })

        // A new photo from the popup's "new image" starts a new edit, with nothing to undo.
        editor.savedImageDialog!!.binding!!.vNew.performClick()
        // "New image" starts an activity for a result; the test answers it through the shadow with
        // RESULT_OK and an empty intent.
        shadowOf(editor).receiveResult(shadowOf(editor).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent())
        // Identity, not equality, shows that a new activity instance replaced the old one.
        assertTrue("recreated", AppRun.settleUntil { controller.get() !== editor })
        assertFalse(controller.get().getViewModel().editHistory.canUndo())
    }

    @Test
    fun removeWireOpensOnTheWireTabAndScansWires() = StubServer.start(StubServer.DEFAULT_PORT).use {
        val editor = openEditor("remove_wire")
        val model = editor.getViewModel()
        // The "remove_wire" feature name selects the wire tab as soon as the editor is set up.
        assertEquals(AutoAiTab.WIRE, editor.binding.autoAiToolView.currentTab)
        assertTrue(AppRun.settleUntil { model.uiStateFlow.value.wireMask != null })
        // A wire scan fills only the wire mask and leaves object detection unset.
        assertNull(model.uiStateFlow.value.detectedObjects)
    }

    @Test
    fun freeUserTurningOnSuperEraseGetsTheUpsell() = StubServer.start(StubServer.DEFAULT_PORT).use {
        val editor = openEditor()
        val switch = editor.binding.superEraseSwitchView.binding.actionSwitch
        switch.performClick()
        assertTrue(AppRun.settleUntil { editor.supportFragmentManager.findFragmentByTag("SuperEraseBottomSheet") is SuperEraseBottomSheet })
        // The upsell opens, and the switch and the state both stay off.
        assertFalse(switch.isChecked)
        assertFalse(editor.getViewModel().uiStateFlow.value.isSuperEraseEnabled)
    }

    @Test
    fun freeUserAtTheDailyLimitSavesNothing() = StubServer.start(StubServer.DEFAULT_PORT).use {
        val editor = openEditor()
        val model = editor.getViewModel()
        // The counter is written only after the model has loaded one; the test then waits for the
        // model to report 5.
        assertTrue(AppRun.settleUntil { model.saveCounter != null })
        // Five remove-object saves on the current day put the free user at the limit, which shows
        // the reach_limit view in place of the save button.
        PreferenceHelper.saveCounter(SaveCounter(day = System.currentTimeMillis(), removeObject = 5))
        assertTrue(AppRun.settleUntil { model.saveCounter?.removeObject == 5 && editor.findViewById<View>(R.id.reach_limit).isShown })
        val limit = editor.findViewById<View>(R.id.reach_limit)
        assertTrue(limit.isShown)
        limit.performClick()
        assertTrue(AppRun.settleUntil { editor.supportFragmentManager.findFragmentByTag("DailyLimitSheetFragment")?.isAdded == true })
        // No saved-image dialog means the click saved nothing.
        assertNull(editor.savedImageDialog)
    }
}
