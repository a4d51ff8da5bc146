/*
 * Checks the saved-image popup on the home screen. A 40 by 30 bitmap is saved to the gallery
 * through the view model's bitmap handler, the popup is shown for that result, and its share
 * action is followed to the intents it starts.
 */
package ixvelio.app.remove

import android.content.Intent
import android.graphics.Bitmap
import ixvelio.app.remove.screen.home.HomeComposeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import stubserver.StubServer

/** J15: a saved image goes to the gallery, its popup shows, and Share sends it as an image. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SavedImageTest {

    /**
     * Koin's global context is stopped after every test so the next one can start it again.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun savedImagePopupSharesTheSavedFile() = StubServer.start(StubServer.DEFAULT_PORT).use {
        AppRun.start()
        val screen = Robolectric.buildActivity(HomeComposeActivity::class.java).setup().get()
        val saved = screen.getViewModel().getBitmapHandler()
            .saveBitmapToGallery(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), "IxveLio")
        // savedUri must exist, because the share intent is compared with it at the end.
        assertNotNull(saved!!.savedUri)
        screen.showSavedImagePopup(saved, "session", "image")
        assertTrue(AppRun.settleUntil { screen.savedImageDialog?.isAdded == true })
        screen.savedImageDialog!!.onShareClick!!.invoke()
        var chooser: Intent? = null
        // Every recorded started activity is taken in order and the last chooser kept, so other
        // launches from the home screen cannot hide it.
        while (true) {
            val next = shadowOf(screen).nextStartedActivity ?: break
            if (next.action == Intent.ACTION_CHOOSER) chooser = next
        }
        // The chooser carries the send intent in EXTRA_INTENT, read here with the typed getter.
        val send = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/*", send.type)
        // The stream extra must be the very URI that the gallery save returned.
        assertEquals(saved.savedUri, send.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java))
    }
}
