/*
 * Tests the profile-photo tool in native graphics mode, so the saved bitmaps hold real pixels.
 * pickedIntent runs the picker for passport_maker and returns the intent it started, and openTool
 * builds the tool from that intent. The first test waits for the cut-out, taps the fifth colour,
 * saves, and checks the saved image's ratio and a corner pixel. The second test makes the cut-out
 * fail, then succeed on retry.
 */
package ixvelio.app.remove

import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import androidx.core.view.isVisible
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import stubserver.StubServer

/** J13: the face the server cuts out is laid on the chosen colour in a frame, and the photo is saved. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfilePhotoTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /** The tool as the picker opens it for a photo. */
    private fun openTool(app: android.app.Application): ProfilePhotoActivity =
        Robolectric.buildActivity(ProfilePhotoActivity::class.java, pickedIntent(app)).setup().get()

    /** The intent the picker starts the tool with, for a photo. */
    private fun pickedIntent(app: android.app.Application): android.content.Intent {
        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, ImagePickerActivity.newIntent(app, "passport_maker")).setup().get()
        assertTrue(AppRun.settleUntil { picker.isReady })
        picker.openImage(Uri.fromFile(AppRun.photo(app)), false)
        return AppRun.started(picker, ProfilePhotoActivity::class.java.name)!!
    }

    @Test
    fun faceFromTheServerIsSavedOnAColour() = StubServer.start(StubServer.DEFAULT_PORT).use {
        val app = AppRun.start()
        val screen = openTool(app)
        assertTrue(AppRun.settleUntil { screen.viewModel.uiState.value != null })
        // The colour swatch the user taps, and the first frame.
        val colors = screen.binding.rvColor
        // Polling until there are more than four children makes sure index 4, the fifth swatch, is
        // present before the click.
        assertTrue(AppRun.settleUntil { colors.childCount > 4 })
        colors.getChildAt(4).performClick()
        // The selected item is a colour string. It is parsed to an int so that it can be compared
        // with the saved pixel.
        val color = Color.parseColor(screen.colorController.selectedItem!!)

        screen.binding.btnSave.performClick()
        assertTrue(AppRun.settleUntil { screen.savedImageDialog?.isAdded == true })
        val saved = app.contentResolver.openInputStream(screen.savedImageDialog!!.imageUri!!)!!.use { BitmapFactory.decodeStream(it) }
        val frame = screen.ratioController.selectedItem!!
        // The saved image must keep the frame's aspect ratio within 0.05. For a 3:4 frame, the
        // expected ratio is 0.75, so anything from 0.70 to 0.80 passes.
        assertEquals(frame.width.toFloat() / frame.height, saved.width.toFloat() / saved.height, 0.05f)
        // The face's transparent surround shows the colour.
        assertEquals(color, saved.getPixel(1, 1))
    }

    /** Without the server the screen offers a retry; with it back, retry brings the face. */
    @Test
    fun aFailedCutOutOffersRetry() {
        val app = AppRun.start()
        // The server runs only while the picker prepares the photo. use closes it before the tool
        // is built, so the tool's cut-out request finds no server.
        val intent = StubServer.start(StubServer.DEFAULT_PORT).use { pickedIntent(app) }
        val screen = Robolectric.buildActivity(ProfilePhotoActivity::class.java, intent).setup().get()
        assertTrue(AppRun.settleUntil { screen.binding.retryLayout.isVisible })
        assertNull(screen.viewModel.uiState.value)
        // A new server on the same port is started before the retry and closed when the block
        // ends.
        StubServer.start(StubServer.DEFAULT_PORT).use {
            screen.binding.btnRetry.performClick()
            assertTrue(AppRun.settleUntil { screen.viewModel.uiState.value != null && !screen.binding.retryLayout.isVisible })
        }
    }
}
