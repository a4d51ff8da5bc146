/*
 * Tests the editor's rules and its crop path: the undo and redo stacks of EditorHistory, the fold
 * of crop options in CropState, and EditorViewModel.applyCrop on real bitmaps written to files.
 * The view model tests build the model directly, with no activity or Koin. They wait through
 * AppRun.settleUntil for the history to grow, then idle the main looper once more before reading
 * sourceBitmap.
 */
package ixvelio.app.remove

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import app.network.ApiService
import app.purchase.FeatureFlags
import app.purchase.ImageProcessor
import editor.CropState
import editor.EditorHistory
import editor.EditorViewModel
import ixvelio.app.remove.repository.SubscriptionRepository
import ixvelio.app.remove.screen.photoeditor.EditorState
import ixvelio.app.remove.screen.photoeditor.crop.CropSquare
import ixvelio.app.remove.screen.photoeditor.crop.FlipHorizontalCropOption
import ixvelio.app.remove.screen.photoeditor.crop.ResetCropOption
import ixvelio.app.remove.screen.photoeditor.crop.RotateLeftCropOption
import ixvelio.app.remove.screen.photoeditor.crop.RotateRightCropOption
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/** The rules the photo editor (J14) rests on: its undo/redo history and its crop options. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditorRulesTest {

    /**
     * Each call makes a new instance, so assertSame tells entries apart even where their contents
     * are equal.
     */
    private fun edit() = EditorState(EditorTool.FILTER, Uri.parse("file:///photo.jpg"))

    @Test
    fun undoStopsAtTheStartAndANewEditDropsTheRedos() {
        val history = EditorHistory()
        val start = edit()
        val first = edit()
        val second = edit()
        // The first push is the starting state; undo can go back to it but never past it.
        listOf(start, first, second).forEach(history::push)

        // undo returns the entry it takes off: undoing second leaves first as current, and the
        // next undo returns first.
        assertSame(second, history.undo())
        assertSame(first, history.undo())
        // With only start left, undo returns null and start stays current.
        assertNull(history.undo())
        assertSame(start, history.current())

        // redo returns the entry it brings back, here first.
        assertSame(first, history.redo())
        val other = edit()
        history.push(other)
        // A push after an undo drops the redo entries, so second can no longer be redone.
        assertNull(history.redo())
        // The undo stack then holds start, first and other in that order.
        assertEquals(listOf(start, first, other), history.undoStack)
    }

    @Test
    fun cropOptionsTurnAndFlipUntilReset() {
        // after returns a new state each time, so every step is reassigned.
        var state = CropState().after(CropSquare)
        // Two left turns and one right net a single left turn, recorded as 270. A left turn
        // therefore counts as minus 90, and the angle wraps into 0..359.
        state = state.after(RotateLeftCropOption).after(RotateLeftCropOption).after(RotateRightCropOption)
        // Each flip toggles, so three flips leave the image flipped.
        state = state.after(FlipHorizontalCropOption).after(FlipHorizontalCropOption).after(FlipHorizontalCropOption)
        assertEquals(CropState(CropSquare, 270, flippedHorizontally = true), state)
        // Reset clears the ratio, the angle and the flip, giving the default state.
        assertEquals(CropState(), state.after(ResetCropOption))
    }

    @Test
    fun anAppliedCropTurnsThenCutsTheCentredRatio() {
        val context: Application = RuntimeEnvironment.getApplication().also { appcontext.AppContextHolder.init(it) }
        val api = Retrofit.Builder().baseUrl("http://127.0.0.1:18080/").build().create(ApiService::class.java)
        val vm = EditorViewModel(ImageProcessor(), SubscriptionRepository(context, FeatureFlags, api), context, api)
        val file = File(context.filesDir, "wide.png")
        // A 90x40 landscape image, so both the turn and the square cut change its size.
        file.outputStream().use { Bitmap.createBitmap(90, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        vm.originImageUri = Uri.fromFile(file)
        vm.selectTool(EditorTool.CROP)
        vm.addCropState(EditorState(EditorTool.CROP, vm.originImageUri, CropState().after(RotateRightCropOption).after(CropSquare)), true)

        vm.applyCrop()
        // Two entries: the crop state added above and the applied crop.
        assertTrue(AppRun.settleUntil { vm.history.undoStack.size == 2 })
        // One more idle lets posted main-thread work finish before the bitmap is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Turned to 40x90, then the largest centred square.
        assertEquals(40, vm.sourceBitmap!!.width)
        assertEquals(40, vm.sourceBitmap!!.height)
        // Applying a crop leaves the crop tool and selects FILTER.
        assertEquals(EditorTool.FILTER, vm.currentTool())
    }

    @Test
    fun aCropAppliedBeforeTheNewEntrysImageLoadsCutsThatImage() {
        val context: Application = RuntimeEnvironment.getApplication().also { appcontext.AppContextHolder.init(it) }
        val api = Retrofit.Builder().baseUrl("http://127.0.0.1:18080/").build().create(ApiService::class.java)
        val vm = EditorViewModel(ImageProcessor(), SubscriptionRepository(context, FeatureFlags, api), context, api)
        val (wide, tall) = listOf(90 to 40, 40 to 90).map { (width, height) ->
            val file = File(context.filesDir, "${width}x$height.png")
            file.outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            Uri.fromFile(file)
        }
        vm.addCropState(EditorState(EditorTool.CROP, wide), true)
        // The wide image must be loaded first, so that it is the bitmap the new entry's image has
        // not yet replaced.
        assertTrue(AppRun.settleUntil { vm.sourceBitmap != null })

        // A new entry with another image, cropped at once: its image is still loading.
        vm.addCropState(EditorState(EditorTool.CROP, tall), false)
        vm.applyCrop()
        // Three entries: the wide image, the tall one, and the applied crop.
        assertTrue(AppRun.settleUntil { vm.history.undoStack.size == 3 })
        shadowOf(Looper.getMainLooper()).idle()
        // 40x90 is the tall image's size, so the crop worked on the new entry's image and not on
        // the wide one already loaded.
        assertEquals(40, vm.sourceBitmap!!.width)
        assertEquals(90, vm.sourceBitmap!!.height)
    }
}
