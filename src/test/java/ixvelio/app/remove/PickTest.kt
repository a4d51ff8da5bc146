/*
 * Opens the image picker for the restyle tool and waits until it is ready. It then opens a test
 * photo through openImage and checks two things: the started restyle intent carries the same URI,
 * and the prepared input image file is not empty.
 */
package ixvelio.app.remove

import android.net.Uri
import app.purchase.ImageProcessor
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.screen.restyle.RestyleActivity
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

/** J4: a photo picked for a tool is prepared for it, and the tool's screen is started with it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class PickTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun pickedPhotoIsPreparedAndOpensTheTool() = StubServer.start(StubServer.DEFAULT_PORT).use {
        val app = AppRun.start()
        val photo = Uri.fromFile(AppRun.photo(app))
        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, ImagePickerActivity.newIntent(app, "restyle")).setup().get()
        assertTrue(AppRun.settleUntil { picker.isReady })
        picker.openImage(photo, false)
        val tool = AppRun.started(picker, RestyleActivity::class.java.name)!!
        assertEquals(photo, tool.data)
        // The prepared image is read through a new ImageProcessor's inputImageFile. A non-empty
        // file shows the picker wrote the photo there before starting the tool.
        assertTrue(ImageProcessor().inputImageFile().length() > 0)
    }
}
