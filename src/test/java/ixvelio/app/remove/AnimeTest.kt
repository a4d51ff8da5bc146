/*
 * Runs the anime effect flow end to end against the stub server. The picker hands the photo to the
 * effect screen, and a tap on the first effect starts the result screen. The test then waits on
 * the view model's state for a finished image, saves it through the tier picker, and switches to
 * the video tab. Each stage waits through AppRun.settleUntil, so every assertion runs only after
 * the looper and background work have produced the state it checks.
 */
package ixvelio.app.remove

import android.graphics.BitmapFactory
import app.velrirel.MediaType
import app.velrirel.VelriRelState
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertNotEquals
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

/** J10: a free effect turns the picked photo into an anime image, which is saved, and then into a video. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AnimeTest {

    @After
    fun tearDown() {
        // The app under test starts Koin's global context; stopping it here lets the next test
        // start its own without a clash.
        stopKoin()
    }

    @Test
    fun pickedPhotoBecomesAnAnimeImageAndAVideo() = StubServer.start(StubServer.DEFAULT_PORT).use {
        val app = AppRun.start()
        val effects = Robolectric.buildActivity(EffectSelectionActivity::class.java, AiRun.pick(app, "anime", EffectSelectionActivity::class.java)).setup().get()
        AiRun.effect(effects)!!.performClick()
        val intent = AppRun.started(effects, AnimeResultActivity::class.java.name)!!

        val screen = Robolectric.buildActivity(AnimeResultActivity::class.java, intent).setup().get()
        // The lambda reads the state flow's value afresh on every call, because that value changes
        // while the image is generated.
        val state = { screen.viewModel.state.value as VelriRelState }
        // The wait ends once a result is selected and position is null; the source path of that
        // selected result is decoded just below.
        assertTrue(AppRun.settleUntil { state().selected != null && state().position == null })
        val input = BitmapFactory.decodeFile(screen.viewModel.getBitmapHandler().inputImageFile().path)
        val anime = BitmapFactory.decodeFile(state().selected!!.sourcePath)
        // The generated bitmap must differ in its pixels from the input, so a result that only
        // copied the photo fails.
        assertTrue(!anime.sameAs(input))

        AiRun.tapSave(screen.binding!!.actionButton)
        // Tapping the first option of the tier picker leads on to the saved-image dialog, which
        // the next line waits for.
        AiRun.tierPicker(screen)!!.binding.value.firstOption.performClick()
        assertTrue(AppRun.settleUntil { screen.savedImageDialog?.isAdded == true })

        // The saved-image dialog is dismissed before the video tab is tapped.
        screen.savedImageDialog!!.dismiss()
        screen.binding!!.tabVideo.performClick()
        // The wait needs both the switch to VIDEO and a non-empty video path; the length check
        // below then shows that the file has content.
        assertTrue(AppRun.settleUntil { state().mediaType == MediaType.VIDEO && state().getVideoPath().isNotEmpty() })
        assertTrue(File(state().getVideoPath()).length() > 0)
        assertNotEquals(MediaType.IMAGE, state().mediaType)
    }
}
