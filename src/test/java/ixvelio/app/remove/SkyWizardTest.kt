/*
 * Exercises the sky-replacement tool under native graphics, which Robolectric needs for bitmaps to
 * hold real pixels. Each test opens SkyWizardActivity as the picker does and waits for the view
 * model's state to hold a composed result. It then drives the screen through its binding and reads
 * the outcome from state, from the saved content Uri, or from the fragment manager. The tests read
 * uiState directly, so they depend on the result, mask, source, intensity and opacity fields. The
 * pixel coordinates assume a working image 96 pixels wide, with sky along the top row and a red
 * subject near the centre-left.
 */
package ixvelio.app.remove

import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.screen.skywizard.SkyWizardActivity
import ixvelio.app.remove.screen.skywizard.SkyWizardUiState
import ixvelio.app.remove.screen.skywizard.decodeMask
import kotlin.math.abs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import app.coroutine.PreferenceHelper
import ixvelio.app.remove.data.SaveCounter
import popup.TierPickerDialog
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

/** J12: the server's sky mask puts a new sky from its catalogue behind the photo, and the photo is saved. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SkyWizardTest {

    @After
    fun tearDown() {
        // Koin's global context is stopped after each test so the next test can start the
        // application again in the same process.
        stopKoin()
    }

    /** The tool as the picker opens it for a photo. */
    private fun openTool(app: android.app.Application): SkyWizardActivity {
        // The id "sky_wizard" chooses the tool the picker opens. The limit test checks the save
        // counter against the same id.
        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, ImagePickerActivity.newIntent(app, "sky_wizard")).setup().get()
        // The picker is driven only after it reports isReady.
        assertTrue(AppRun.settleUntil { picker.isReady })
        picker.openImage(Uri.fromFile(AppRun.photo(app)), false)
        val intent = AppRun.started(picker, SkyWizardActivity::class.java.name)!!
        return Robolectric.buildActivity(SkyWizardActivity::class.java, intent).setup().get()
    }

    /**
     * This is a plain cast, so a uiState of any other type fails the test with a
     * ClassCastException.
     */
    private fun SkyWizardActivity.state() = viewModel.uiState.value as SkyWizardUiState

    @Test
    fun newSkyFromTheServerMaskIsSaved() = StubServer.start(StubServer.DEFAULT_PORT).use {
        val app = AppRun.start()
        val screen = openTool(app)
        // A lambda rather than a value, so each call reads the latest state the view model has
        // published.
        val state = { screen.state() }
        // The mask, the catalogue's first sky and the preview made of them.
        assertTrue(AppRun.settleUntil { state().result != null })
        // Both !! make a missing or undecodable mask fail the test at once.
        val mask = decodeMask(state().mask!!)!!
        // With a 96-wide mask, (48, 1) is the middle of the top row and must be fully opaque. The
        // x value 96*40/96 = 40 at mid height is the subject and must be fully transparent. The
        // integer expression keeps that point at the same relative place for other widths.
        assertEquals(255, Color.alpha(mask.getPixel(mask.width / 2, 1)))
        assertEquals(0, Color.alpha(mask.getPixel(mask.width * 40 / 96, mask.height / 2)))

        // Checking isEnabled first means a disabled button fails here, not later as a missing
        // dialog.
        assertTrue(screen.binding.actionButton.isEnabled)
        screen.binding.actionButton.performClick()
        // Saving is judged done once savedImageDialog is added. Its imageUri is then read back
        // through the ContentResolver.
        assertTrue(AppRun.settleUntil { screen.savedImageDialog?.isAdded == true })
        // Saved at the working size: the subject as it was, the sky area changed by the new sky.
        val saved = app.contentResolver.openInputStream(screen.savedImageDialog!!.imageUri!!)!!.use { BitmapFactory.decodeStream(it) }
        // Width 96 shows the result was saved at the working size, not scaled.
        assertEquals(96, saved.width)
        val sky = saved.getPixel(48, 1)
        // The summed channel distance from (70, 130, 180) must exceed 30. For example, (90, 140,
        // 200) scores 20+10+20 = 50 and passes, while (75, 130, 175) scores 5+0+5 = 10 and fails.
        assertTrue(abs(Color.red(sky) - 70) + abs(Color.green(sky) - 130) + abs(Color.blue(sky) - 180) > 30)
        val subject = saved.getPixel(40, 32)
        // The subject must stay strongly red with little blue, which shows the new sky did not
        // cover it.
        assertTrue(Color.red(subject) > 180 && Color.blue(subject) < 90)
    }

    /** The sliders: no intensity leaves the old sky, no opacity lets the new sky over the subject too. */
    @Test
    fun slidersBlendTheNewSkyAndTheForeground() = StubServer.start(StubServer.DEFAULT_PORT).use {
        val screen = openTool(AppRun.start())
        assertTrue(AppRun.settleUntil { screen.state().result != null })
        val source = screen.state().source!!
        // Setting the slider's value is expected to reach the view model. The wait checks both the
        // stored intensity and that pixel (48, 1) equals the source exactly.
        screen.binding.sliderIntensity.value = 0f
        assertTrue(AppRun.settleUntil { screen.state().intensity == 0f && screen.state().result?.getPixel(48, 1) == source.getPixel(48, 1) })
        // Opacity is zeroed before intensity returns to 100, so the final result reflects both.
        // The wait accepts any change at subject pixel (40, 32) rather than a particular colour.
        screen.binding.sliderOpacity.value = 0f
        screen.binding.sliderIntensity.value = 100f
        assertTrue(AppRun.settleUntil {
            val subject = screen.state().result!!.getPixel(40, 32)
            screen.state().opacity == 0f && screen.state().intensity == 100f && subject != source.getPixel(40, 32)
        })
    }

    /** A free user who used today's saves gets the tier picker, and nothing is saved. */
    @Test
    fun aFreeUserAtTheDailyLimitGetsTheTierPicker() = StubServer.start(StubServer.DEFAULT_PORT).use {
        val app = AppRun.start()
        // Seeds the preference store before the tool opens, with day set to the current time in
        // millis and skyWizard at 5, the count this test treats as the daily limit.
        PreferenceHelper.saveCounter(SaveCounter(day = System.currentTimeMillis(), skyWizard = 5))
        val screen = openTool(app)
        // Waiting on isCounterExceeded as well makes sure the seeded counter was read before the
        // click.
        assertTrue(AppRun.settleUntil { screen.state().result != null && screen.viewModel.isCounterExceeded("sky_wizard") })
        screen.binding.actionButton.performClick()
        // The is-check fails both when the tag DownloadSkyImageFragment holds another fragment and
        // when it holds none.
        assertTrue(AppRun.settleUntil { screen.supportFragmentManager.findFragmentByTag("DownloadSkyImageFragment") is TierPickerDialog })
        // With no save dialog, the click went no further than the limit.
        assertNull(screen.savedImageDialog)
    }
}
