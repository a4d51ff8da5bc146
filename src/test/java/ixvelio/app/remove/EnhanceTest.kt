/*
 * Drives the enhance tool end to end under Robolectric, with a local stub server that runs for the
 * whole test and is closed by use when the block ends. A faceless PNG is written into the app's
 * files directory and handed to the enhance screen through AiRun.pick. AppRun.settleUntil then
 * polls until the view model holds a result and is idle, and the test checks the tutorial, the
 * popup and the image sizes. Saving through the tier picker comes last, because it needs the
 * settled result.
 */
package ixvelio.app.remove

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import java.io.File
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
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
import popup.DialogActionPopup
import stubserver.StubServer

/** J8: the picked photo is enhanced (2x) through the server, the first result shows the tutorial (and, with no face, the no-faces popup), and a free user saves it past the tier picker. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class EnhanceTest {

    /**
     * AppRun.start starts Koin in each test, so stopping it here keeps the next test's start from
     * meeting a context that is still running.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun pickedPhotoIsEnhancedAndSaved() = StubServer.start(StubServer.DEFAULT_PORT).use {
        val app = AppRun.start()
        // A photo without a face (no skin tone in it).
        val photo = File(app.filesDir, "sky.png")
        // The 96x64 bitmap is filled with one flat colour, so no pixel looks like skin and no face
        // can be found in it.
        photo.outputStream().use { Bitmap.createBitmap(96, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(70, 130, 180)) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val screen = Robolectric.buildActivity(EnhanceImageActivity::class.java, AiRun.pick(app, "enhance_image", EnhanceImageActivity::class.java, photo)).setup().get()
        val viewModel = screen.viewModel
        assertTrue(AppRun.settleUntil { viewModel.uiBitmapResult.value != null && !viewModel.uiBusy.value })
        // The first result shows the tutorial, and the no-faces popup shows once.
        val noFacesPopups = { screen.supportFragmentManager.fragments.count { it is DialogActionPopup && it.isAdded } }
        assertTrue(AppRun.settleUntil { screen.tutorialBinding != null && noFacesPopups() > 0 })
        // The wait above only proves that at least one popup appeared; this check pins the count
        // at exactly one, so a second showing would fail.
        assertEquals(1, noFacesPopups())
        assertEquals(screen.getColor(R.color.ink400), screen.binding!!.option1.currentTextColor)
        val input = BitmapFactory.decodeFile(viewModel.getBitmapHandler().inputImageFile().path)
        val enhanced = BitmapFactory.decodeFile(viewModel.uiBitmapResult.value)
        // Only the width is checked: for example, a 96-pixel-wide input must come back 192 pixels
        // wide.
        assertEquals(input.width * 2, enhanced.width)
        // The compare view fills its zoom layout, so the before/after images show.
        val zoom = screen.binding!!.zoomLayout
        assertTrue(zoom.width > 0 && zoom.height > 0)
        assertEquals(zoom.width to zoom.height, screen.binding!!.vSnapPad.width to screen.binding!!.vSnapPad.height)

        AiRun.tapSave(screen.binding!!.actionButton)
        AiRun.tierPicker(screen)!!.binding.value.firstOption.performClick()
        assertTrue(AppRun.settleUntil { screen.savedImageDialog?.isAdded == true })
        assertTrue(AppRun.settleUntil { viewModel.saveCounter?.enhanceImage == 1 })
    }
}
