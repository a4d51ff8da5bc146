package ixvelio.app.remove

import android.graphics.BitmapFactory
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
import stubserver.StubServer

/** J8: the picked photo is enhanced (2x) through the server, and a free user saves it past the tier picker. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class EnhanceTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun pickedPhotoIsEnhancedAndSaved() = StubServer.start(StubServer.DEFAULT_PORT).use {
        val app = AppRun.start()
        val screen = Robolectric.buildActivity(EnhanceImageActivity::class.java, AiRun.pick(app, "enhance_image", EnhanceImageActivity::class.java)).setup().get()
        val viewModel = screen.viewModel
        assertTrue(AppRun.settleUntil { viewModel.uiBitmapResult.value != null && !viewModel.uiBusy.value })
        val input = BitmapFactory.decodeFile(viewModel.getBitmapHandler().inputImageFile().path)
        val enhanced = BitmapFactory.decodeFile(viewModel.uiBitmapResult.value)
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
