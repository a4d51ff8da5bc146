package ixvelio.app.remove

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.LabelFormatter
import com.google.android.material.slider.Slider
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.screen.removebg.RemoveBackgroundActivity
import ixvelio.app.remove.screen.removebg.crop.CropImageFragment
import ixvelio.app.remove.screen.removebg.customview.BrushImageView
import ixvelio.app.remove.screen.removebg.customview.EditBackgroundView
import ixvelio.app.remove.screen.removebg.crop.CustomRatio
import ixvelio.app.remove.screen.removebg.editbackground.ColorItemModel
import ixvelio.app.remove.screen.removebg.editbackground.ColorPickerItemModel
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment
import ixvelio.app.remove.screen.removebg.editbackground.PhotoItem
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import app.coroutine.PreferenceHelper
import ixvelio.app.remove.data.SaveCounter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import popup.TierPickerDialog
import stubserver.StubServer

/** J7: the server cuts the subject out, the cut-out goes on another background, and the photo is saved. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RemoveBackgroundTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun RemoveBackgroundActivity.shown(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.fragments?.lastOrNull()

    /** The tool as the picker opens it for a photo, once the server's cut-out is in the editor. */
    private fun openTool(app: android.app.Application): RemoveBackgroundActivity {
        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, ImagePickerActivity.newIntent(app, "remove_background")).setup().get()
        assertTrue(AppRun.settleUntil { picker.isReady })
        picker.openImage(Uri.fromFile(AppRun.photo(app)), false)
        val intent = AppRun.started(picker, RemoveBackgroundActivity::class.java.name)!!
        val screen = Robolectric.buildActivity(RemoveBackgroundActivity::class.java, intent).setup().get()
        val editor = screen.shown() as RemoveBackgroundMainEditorFragment
        assertTrue(AppRun.settleUntil { editor.viewModel.editorState.value.maskBitmap != null })
        return screen
    }

    /** Change background, opened from the editor. */
    private fun RemoveBackgroundActivity.openChangeBackground(): EditBackgroundFragment {
        val editor = shown() as RemoveBackgroundMainEditorFragment
        // Robolectric lays views out but never draws them; the editor's mask layer is filled when
        // the editor is drawn, as it is on screen before the user taps.
        val brush = editor.requireView().findViewById<BrushImageView>(R.id.brushImageView)
        assertTrue(AppRun.settleUntil { brush.maskLayerBitmap != null && brush.maskBitmap != null })
        editor.requireView().let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
        editor.requireView().findViewById<View>(R.id.editBackground).performClick()
        assertTrue(AppRun.settleUntil { shown() is EditBackgroundFragment })
        return shown() as EditBackgroundFragment
    }

    @Test
    fun cutOutGoesOnAnotherBackgroundAndIsSaved() = StubServer.start(StubServer.DEFAULT_PORT).use {
        val app = AppRun.start()
        val screen = openTool(app)
        val editor = screen.shown() as RemoveBackgroundMainEditorFragment
        // The server's cut-out: the blue surround of the photo is transparent, the red subject kept.
        val mask = editor.viewModel.editorState.value.maskBitmap!!
        assertEquals(0, Color.alpha(mask.getPixel(2, 2)))
        assertEquals(255, Color.alpha(mask.getPixel(40, 32)))

        val change = screen.openChangeBackground()
        val strip = change.requireView().findViewById<RecyclerView>(R.id.rvBackground)
        // White from the colour strip.
        val white = change.backgroundController.adapter.copyOfModels.indexOfFirst { (it as? ColorItemModel)?.color == "#FFFFFF" }
        assertTrue(AppRun.settleUntil { change.viewModel.state.value.bitmap != null && strip.findViewHolderForAdapterPosition(white) != null })
        strip.findViewHolderForAdapterPosition(white)!!.itemView.performClick()
        assertEquals("#FFFFFF", change.viewModel.state.value.selected?.second)

        // The subject dragged right by a quarter of the canvas: a quarter of the photo, 24 px.
        val layer = change.requireView().findViewById<EditBackgroundView>(R.id.vSnapPad).objectLayerView
        val dx = layer.width / 4f
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 10f + dx, MotionEvent.ACTION_UP to 10f + dx)) {
            layer.imageView.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, action, x, 10f, 0))
        }
        assertTrue(AppRun.settleUntil { change.viewModel.state.value.objectInfo?.x == dx })

        // A free user saves after the standard tier's rewarded ad.
        change.requireView().findViewById<View>(R.id.save).findViewById<View>(R.id.save_available).performClick()
        assertTrue(AppRun.settleUntil { change.childFragmentManager.findFragmentByTag("DownloadEnhanceImageFragment")?.isAdded == true })
        val tier = change.childFragmentManager.findFragmentByTag("DownloadEnhanceImageFragment") as TierPickerDialog
        tier.binding.value.firstOption.performClick()
        assertTrue(AppRun.settleUntil { screen.savedImageDialog?.isAdded == true })

        val uri = screen.savedImageDialog!!.imageUri!!
        val saved = app.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
        assertEquals(96, saved.width)
        assertTrue(Color.red(saved.getPixel(2, 2)) > 240 && Color.blue(saved.getPixel(2, 2)) > 240)
        // The subject (x 20 to 60 in the photo) where it was put: x 44 to 84; white where it was.
        val subject = saved.getPixel(70, 32)
        assertTrue(
            "subject ${Integer.toHexString(subject)}, cut-out ${change.viewModel.state.value.bitmap?.let { Integer.toHexString(it.getPixel(40, 32)) }}",
            Color.red(subject) > 180 && Color.blue(subject) < 90,
        )
        assertTrue(Color.blue(saved.getPixel(30, 32)) > 240)

        // Undo puts the subject back.
        change.requireView().findViewById<View>(R.id.undo).performClick()
        assertTrue(AppRun.settleUntil { change.viewModel.state.value.objectInfo == null && layer.imageView.translationX == 0f })

        // The tile at the palette's head opens the colour picker.
        val pickerTile = change.backgroundController.adapter.copyOfModels.indexOfFirst { it is ColorPickerItemModel }
        strip.findViewHolderForAdapterPosition(pickerTile)!!.itemView.performClick()
        assertTrue(AppRun.settleUntil { change.childFragmentManager.findFragmentByTag("ColorPickerDialogFragment")?.isAdded == true })
    }

    /** A photo background's slider sets its blur, and undo after a second move goes back to the first. */
    @Test
    fun aPhotoBackgroundsSliderSetsItsBlurAndUndoGoesBackOneMove() = StubServer.start(StubServer.DEFAULT_PORT).use {
        val change = openTool(AppRun.start()).openChangeBackground()
        val state = change.viewModel.state
        assertTrue(AppRun.settleUntil { state.value.backgrounds.orEmpty().any { it is PhotoItem && it.backgrounds.isNotEmpty() } })
        val photos = state.value.backgrounds!!.first { it is PhotoItem && it.backgrounds.isNotEmpty() } as PhotoItem
        change.backgroundController.callbacks!!.onItemClicked(photos, photos.backgrounds[0].url!!)
        val slider = change.requireView().findViewById<Slider>(R.id.slider)
        // Without its value label: Robolectric never draws, so the label would stay on the window,
        // whose next layout (as late as the next test, with no application) asks for the display.
        slider.labelBehavior = LabelFormatter.LABEL_GONE
        fun slide(to: Float) = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            slider.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, it, slider.width * to, slider.height / 2f, 0))
        }
        slide(0.25f)
        assertTrue(AppRun.settleUntil { state.value.blur == slider.value })
        val first = slider.value
        slide(0.75f)
        assertTrue(AppRun.settleUntil { state.value.blur == slider.value && slider.value != first })
        change.requireView().findViewById<View>(R.id.undo).performClick()
        assertEquals(first, state.value.blur)
    }

    /**
     * Two fingers turning 10 degrees twice turn the cut-out by 20, each step measured where the
     * fingers are; the second finger, left on it when the first lifts, holds it where it is.
     */
    @Test
    fun twoFingersTurnTheCutOutByTheirWholeTurn() = StubServer.start(StubServer.DEFAULT_PORT).use {
        val change = openTool(AppRun.start()).openChangeBackground()
        val layer = change.requireView().findViewById<EditBackgroundView>(R.id.vSnapPad).objectLayerView
        val image = layer.imageView
        assertTrue(AppRun.settleUntil { change.viewModel.state.value.bitmap != null && image.width > 0 })
        val (cx, cy, r) = Triple(image.left + image.width / 2f, image.top + image.height / 2f, minOf(image.width, image.height) / 4f)
        // [fingers] (0, 1 or both) on a line through the cut-out's centre at [degrees], sent to the
        // layer that holds it.
        fun touch(action: Int, degrees: Double, fingers: List<Int> = listOf(0, 1)) {
            val (dx, dy) = Math.toRadians(degrees).let { (r * Math.cos(it)).toFloat() to (r * Math.sin(it)).toFloat() }
            val properties = fingers.map { f -> MotionEvent.PointerProperties().apply { id = f; toolType = MotionEvent.TOOL_TYPE_FINGER } }
            val coords = fingers.map { f -> MotionEvent.PointerCoords().apply { x = if (f == 0) cx - dx else cx + dx; y = if (f == 0) cy - dy else cy + dy; pressure = 1f; size = 1f } }
            layer.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, action, fingers.size, properties.toTypedArray(), coords.toTypedArray(), 0, 0, 1f, 1f, 0, 0, 0, 0))
        }
        touch(MotionEvent.ACTION_DOWN, 0.0, listOf(0))
        touch(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0.0)
        touch(MotionEvent.ACTION_MOVE, 10.0)
        touch(MotionEvent.ACTION_MOVE, 20.0)
        touch(MotionEvent.ACTION_POINTER_UP, 20.0)
        touch(MotionEvent.ACTION_MOVE, 20.0, listOf(1))
        touch(MotionEvent.ACTION_UP, 20.0, listOf(1))
        assertTrue(AppRun.settleUntil { change.viewModel.state.value.objectInfo != null })
        val placed = change.viewModel.state.value.objectInfo!!
        assertEquals(20f, placed.rotation, 0.5f)
        assertEquals(0f, placed.x, 0.5f)
        assertEquals(0f, placed.y, 0.5f)
    }

    /** A stroke drawn after an undo drops the stroke taken back, so redo cannot put it over the new one. */
    @Test
    fun aStrokeAfterAnUndoLeavesNothingToRedo() = StubServer.start(StubServer.DEFAULT_PORT).use {
        val view = (openTool(AppRun.start()).shown() as RemoveBackgroundMainEditorFragment).requireView()
        val pad = view.findViewById<View>(R.id.vSnapPad)
        fun tap(at: Float) = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            pad.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, it, at, at, 0))
        }
        tap(20f)
        tap(40f)
        view.findViewById<View>(R.id.undo).performClick()
        assertTrue(view.findViewById<View>(R.id.redo).isEnabled)
        tap(60f)
        assertFalse(view.findViewById<View>(R.id.redo).isEnabled)
    }

    /** Limit: a free user at today's remove-background limit gets the daily-limit sheet and nothing is saved. */
    @Test
    fun aFreeUserAtTheDailyLimitGetsTheLimitSheet() = StubServer.start(StubServer.DEFAULT_PORT).use {
        val app = AppRun.start()
        PreferenceHelper.saveCounter(SaveCounter(day = System.currentTimeMillis(), removeBackground = 5))
        val screen = openTool(app)
        val change = screen.openChangeBackground()
        assertTrue(AppRun.settleUntil { change.viewModel.state.value.bitmap != null && change.viewModel.isCounterExceeded("remove_background") })
        change.requireView().findViewById<View>(R.id.save).findViewById<View>(R.id.save_available).performClick()
        assertTrue(AppRun.settleUntil { change.childFragmentManager.findFragmentByTag("DailyLimitSheetFragment")?.isAdded == true })
        assertEquals(null, screen.savedImageDialog)
    }

    /** Crop: the 1:1 preset, applied, gives the editor a square image and mask. */
    @Test
    fun cropToTheSquarePresetMakesTheEditorImageSquare() = StubServer.start(StubServer.DEFAULT_PORT).use {
        val screen = openTool(AppRun.start())
        val editor = screen.shown() as RemoveBackgroundMainEditorFragment
        editor.requireView().findViewById<View>(R.id.btnCrop).performClick()
        assertTrue(AppRun.settleUntil { screen.shown() is CropImageFragment })
        val crop = screen.shown() as CropImageFragment
        val ratios = crop.requireView().findViewById<RecyclerView>(R.id.rvRatio)
        assertTrue(AppRun.settleUntil { ratios.findViewHolderForAdapterPosition(2) != null })
        ratios.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.container).performClick()
        assertEquals(CustomRatio(1, 1), crop.viewModel.aspectRatio.value)
        assertTrue(AppRun.settleUntil { crop.topRightButton.isEnabled })
        crop.topRightButton.performClick()
        assertTrue(AppRun.settleUntil { screen.confirmDialog?.isAdded == true })
        screen.confirmDialog!!.binding.positiveButton.performClick()
        assertTrue(AppRun.settleUntil {
            val image = (screen.shown() as? RemoveBackgroundMainEditorFragment)?.viewModel?.editorState?.value?.editingBitmap
            image != null && image.width == image.height
        })
    }
}
