package ixvelio.app.remove

import android.app.Application
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import adjust.hasAdjustment
import app.coroutine.PreferenceHelper
import com.google.android.material.slider.Slider
import editor.isNoneFilter
import ixvelio.app.remove.data.SaveCounter
import ixvelio.app.remove.screen.photoeditor.EditorActivity
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustMenuView
import ixvelio.app.remove.screen.photoeditor.filter.FilterItemView
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool
import ixvelio.app.remove.screen.photoeditor.navigation.NavigationItemView
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItemView
import ixvelio.app.remove.screen.photoeditor.text.input.TextInputDialogFragment
import androidx.viewpager2.widget.ViewPager2
import app.graphic.SnapTextView
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowView
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import popup.TierPickerDialog
import stubserver.StubServer

/** J14: a photo is filtered, adjusted, cropped, gets a sticker and a caption, and is saved. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@Config(shadows = [EditorTest.ShadowUriImageView::class])
class EditorTest {

    /**
     * Robolectric's legacy graphics (the only ones on this machine) have no ImageDecoder for SDK
     * 35's file sources, so ImageView.setImageURI, which the editor uses for its image layers,
     * decodes the image with BitmapFactory here instead.
     */
    @Implements(ImageView::class)
    class ShadowUriImageView : ShadowView() {
        @RealObject
        private lateinit var image: ImageView

        @Implementation
        protected fun setImageURI(uri: Uri?) {
            val bitmap = uri?.let { image.context.contentResolver.openInputStream(it)?.use(BitmapFactory::decodeStream) }
            image.setImageBitmap(bitmap)
        }
    }


    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aPhotoIsEditedAndSavedToTheGallery() = StubServer.start(StubServer.DEFAULT_PORT).use {
        val app = AppRun.start()
        val editor = openEditor(app)
        val vm = editor.editorViewModel

        // Filter: the first filter of the opening tab is previewed and is one edit.
        val filter = editor.views<FilterItemView>().first { !it.item.isNoneFilter() }
        // A thumbnail rendered for that filter alone goes on its own tile, though the None filter
        // before it has none.
        val thumbnail = Uri.fromFile(AppRun.photo(app))
        editor.getEditorTool().menuFilter.setFilterUris(mapOf(filter.item.id to thumbnail))
        assertTrue(AppRun.settleUntil { editor.views<FilterItemView>().first { it.item == filter.item }.uri == thumbnail })
        filter.performClick()
        val menuFilter = editor.getEditorTool().menuFilter
        val picked = filter.item
        assertEquals(picked, menuFilter.getFilter())
        assertEquals(2, vm.history.undoStack.size)

        // Its strength: releasing the slider is one edit; undo puts back the strength, then the
        // filter before it, and redo both again.
        val start = picked.intensity
        touch(editor.binding.sliderFilter, 0.2f)
        assertEquals(3, vm.history.undoStack.size)
        val changed = picked.intensity
        assertTrue(changed != start)
        editor.binding.btnUndo.performClick()
        assertEquals(start, picked.intensity)
        assertEquals(picked, menuFilter.getFilter())
        editor.binding.btnUndo.performClick()
        assertTrue(menuFilter.getFilter()!!.isNoneFilter())
        editor.binding.btnRedo.performClick()
        editor.binding.btnRedo.performClick()
        assertEquals(picked, menuFilter.getFilter())
        assertEquals(changed, picked.intensity)

        // Adjust: a tap on the slider changes the selected control.
        tool(editor, EditorTool.ADJUST)
        val slider = editor.getEditorTool().menuAdjust.views<Slider>().single()
        touch(slider, 0.9f)
        assertTrue(hasAdjustment(editor.getEditorTool().menuAdjust.adjust))

        // Crop: a quarter turn, applied, gives the turned photo as the new image.
        tool(editor, EditorTool.CROP)
        (editor.getEditorTool().menuCrop.getChildAt(0) as ViewGroup).let { row -> (row.getChildAt(3)).performClick() }
        editor.binding.cropNavigation.findViewById<View>(R.id.tvCropApply).performClick()
        assertTrue(AppRun.settleUntil { vm.currentTool() != EditorTool.CROP })
        assertEquals(64, vm.sourceBitmap!!.width)
        assertEquals(96, vm.sourceBitmap!!.height)

        // Stickers: the server's catalogue fills the tabs after the recent one; the pager is
        // turned to the second catalogue tab as a swipe ends (a smooth scroll lays out no page
        // here), and a tap on its first sticker puts that sticker on the photo.
        tool(editor, EditorTool.STICKERS)
        val pager = editor.getEditorTool().menuSticker.views<ViewPager2>().single()
        assertTrue(AppRun.settleUntil { (pager.adapter?.itemCount ?: 0) > 2 })
        pager.setCurrentItem(2, false)
        assertTrue(AppRun.settleUntil { pager.views<StickerItemView>().isNotEmpty() })
        val sticker = pager.views<StickerItemView>().first()
        assertTrue(sticker.item.url.contains("/files/"))
        sticker.performClick()
        assertTrue(AppRun.settleUntil { editor.getSnapPhotoEditorView().graphicView.graphicContainer.childCount == 1 })

        // Text: the text tool sets up its menu; a colour style puts a caption on the photo; a tap
        // on the caption opens the caption editor, and Done puts its text on the photo as one edit.
        caption(editor)
        val graphics = editor.getSnapPhotoEditorView().graphicView.graphicContainer
        assertEquals(2, graphics.childCount)
        val caption = graphics.views<SnapTextView>().single()
        caption.performClick()
        assertTrue(AppRun.settleUntil { editor.supportFragmentManager.fragments.any { it is TextInputDialogFragment } })
        val dialog = editor.supportFragmentManager.fragments.filterIsInstance<TextInputDialogFragment>().single()
        assertEquals(caption.objectView.text.toString(), dialog.binding.edtText.text.toString())
        val edits = vm.history.undoStack.size
        dialog.binding.edtText.setText("Hello")
        dialog.binding.btnDone.performClick()
        assertEquals("Hello", caption.objectView.text.toString())
        assertEquals(edits + 1, vm.history.undoStack.size)

        // Save: under the daily limit the photo goes to the gallery, is counted, and its popup shows.
        editor.binding.tvSave.findViewById<View>(R.id.save_available).performClick()
        assertTrue(AppRun.settleUntil { editor.savedImageDialog?.isAdded == true })
        assertNotNull(editor.savedImageDialog)
        assertEquals(1, vm.saveCounter!!.editor)
        assertTrue(vm.savedStates.contains(vm.history.current()))
    }

    @Test
    fun aFreeUserOverTheDailyLimitChoosesATierBeforeSaving() = StubServer.start(StubServer.DEFAULT_PORT).use {
        val app = AppRun.start()
        PreferenceHelper.saveCounter(SaveCounter(day = System.currentTimeMillis(), editor = 5))
        val editor = openEditor(app)
        assertTrue(AppRun.settleUntil { editor.editorViewModel.saveCounter?.editor == 5 })
        caption(editor)

        editor.binding.tvSave.findViewById<View>(R.id.reach_limit).performClick()
        assertTrue(AppRun.settleUntil { editor.supportFragmentManager.fragments.any { it is TierPickerDialog } })
        assertNull(editor.savedImageDialog)

        // The standard tier saves after the interstitial.
        editor.onStandardTierSelected()
        assertTrue(AppRun.settleUntil { editor.savedImageDialog?.isAdded == true })
    }


    /** Picks [app]'s photo for the editor as the picker does and starts the editor with its intent. */
    private fun openEditor(app: Application): EditorActivity {
        AppRun.reportGlEs2(app)
        val photo = Uri.fromFile(AppRun.photo(app))
        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, ImagePickerActivity.newIntent(app, "editor")).setup().get()
        assertTrue(AppRun.settleUntil { picker.isReady })
        picker.openImage(photo, false)
        val intent = AppRun.started(picker, EditorActivity::class.java.name)!!
        assertEquals(photo, intent.data)
        val editor = Robolectric.buildActivity(EditorActivity::class.java, intent).setup().get()
        assertTrue(AppRun.settleUntil { editor.editorViewModel.sourceBitmap != null && editor.views<FilterItemView>().isNotEmpty() })
        return editor
    }

    /** Opens the text tool and picks its first colour style, as a tap on the style does. */
    private fun caption(editor: EditorActivity) {
        tool(editor, EditorTool.TEXT)
        val style = editor.getEditorTool().menuText.menu!!.tabs[1].items.first()
        editor.didSelectStyle(style)
        assertTrue(AppRun.settleUntil { editor.binding.tvSave.findViewById<View>(R.id.save_available).isEnabled ||
            editor.binding.tvSave.findViewById<View>(R.id.reach_limit).visibility == View.VISIBLE })
    }

    /** Taps [tool] in the bottom bar. */
    private fun tool(editor: EditorActivity, tool: EditorTool) {
        editor.binding.mainBottomNavigation.views<NavigationItemView>().first { it.item == tool }.performClick()
        assertTrue(AppRun.settleUntil { editor.editorViewModel.currentTool() == tool })
    }

    /** A tap at [fraction] of [slider]'s width. */
    private fun touch(slider: Slider, fraction: Float) {
        val x = slider.width * fraction
        val y = slider.height / 2f
        slider.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        slider.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, x, y, 0))
    }

    private inline fun <reified T : View> EditorActivity.views(): List<T> = window.decorView.views()

    private inline fun <reified T : View> View.views(): List<T> = viewsOf(this, T::class.java)

    /** [root] and every view under it that is a [type]. */
    private fun <T : View> viewsOf(root: View, type: Class<T>): List<T> {
        val found = ArrayList<T>()
        if (type.isInstance(root)) found.add(type.cast(root))
        if (root is ViewGroup) for (i in 0 until root.childCount) found.addAll(viewsOf(root.getChildAt(i), type))
        return found
    }
}
