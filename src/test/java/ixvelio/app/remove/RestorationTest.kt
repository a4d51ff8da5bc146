/*
 * Runs the restoration screen end to end under Robolectric against a StubServer. AiRun.pick
 * supplies the picker's intent for the "restoration" key, the screen gets the photo restored by
 * the server, and a free user saves the result through the tier picker. The UI state is read
 * through a lambda, so every wait sees the newest value, cast to RestorationUiModel.
 */
package ixvelio.app.remove

import android.graphics.BitmapFactory
import ixvelio.app.remove.screen.restore.RestorationActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import restoration.RestorationUiModel
import stubserver.StubServer

/** J11: the picked photo is restored by the server and a free user saves it past the tier picker. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RestorationTest {

    /**
     * Koin's global context is stopped after every test so the next one can start it again.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun pickedPhotoIsRestoredAndSaved() = StubServer.start(StubServer.DEFAULT_PORT).use {
        val app = AppRun.start()
        val screen = Robolectric.buildActivity(RestorationActivity::class.java, AiRun.pick(app, "restoration", RestorationActivity::class.java)).setup().get()
        val state = { screen.viewModel.uiState.value as RestorationUiModel }
        // A set output path alone is not enough: progressLoading must also be null before the file
        // is decoded.
        assertTrue(AppRun.settleUntil { !state().outputFilePath.isNullOrEmpty() && state().progressLoading == null })
        val input = BitmapFactory.decodeFile(screen.viewModel.getBitmapHandler().inputImageFile().path)
        // sameAs compares size, config and every pixel, so the output differing from the input
        // file in any of these counts as restored.
        assertTrue(!BitmapFactory.decodeFile(state().outputFilePath).sameAs(input))

        AiRun.tapSave(screen.binding!!.actionButton)
        // The first tier option leads to the save, after which the restoration counter must read 1
        // for the single save.
        AiRun.tierPicker(screen)!!.binding.value.firstOption.performClick()
        assertTrue(AppRun.settleUntil { screen.savedImageDialog?.isAdded == true })
        assertTrue(AppRun.settleUntil { screen.viewModel.saveCounter?.restoration == 1 })
    }
}
