/*
 * Runs the restyle screen under Robolectric against a StubServer. AiRun.pick supplies the intent
 * for the "restyle" key, the server's styles fill groupView, tapping the first one restyles the
 * photo, and a free user saves the result through the tier picker. The state is read through a
 * lambda, so every wait sees the newest RestyleUiState.
 */
package ixvelio.app.remove

import android.graphics.BitmapFactory
import ixvelio.app.remove.screen.restyle.RestyleActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import restyle.RestyleUiState
import stubserver.StubServer

/** J9: the server's styles are listed, the first restyles the picked photo, and a free user saves it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RestyleTest {

    /**
     * Koin's global context is stopped after every test so the next one can start it again.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun pickedPhotoIsRestyledAndSaved() = StubServer.start(StubServer.DEFAULT_PORT).use {
        val app = AppRun.start()
        val screen = Robolectric.buildActivity(RestyleActivity::class.java, AiRun.pick(app, "restyle", RestyleActivity::class.java)).setup().get()
        val state = { screen.viewModel.uiState.value as RestyleUiState }
        val styles = screen.binding!!.groupView
        // Both the style list and isLoading are checked, so the tap lands after loading has ended.
        assertTrue(AppRun.settleUntil { styles.childCount > 0 && !state().isLoading })
        styles.getChildAt(0).performClick()
        // restyledImagePath is checked as not empty, with loading finished, before its file is
        // decoded below.
        assertTrue(AppRun.settleUntil { state().restyledImagePath.isNotEmpty() && !state().isLoading })
        val original = BitmapFactory.decodeFile(state().originalImagePath)
        val restyled = BitmapFactory.decodeFile(state().restyledImagePath)
        // The same width shows the photo's size is kept, and sameAs being false shows its pixels
        // changed.
        assertEquals(original.width, restyled.width)
        assertTrue(!restyled.sameAs(original))

        AiRun.tapSave(screen.binding!!.actionButton)
        AiRun.tierPicker(screen)!!.binding.value.firstOption.performClick()
        assertTrue(AppRun.settleUntil { screen.savedImageDialog?.isAdded == true })
        // A single save must leave the restyle counter at 1.
        assertTrue(AppRun.settleUntil { screen.viewModel.saveCounter?.restyle == 1 })
    }
}
