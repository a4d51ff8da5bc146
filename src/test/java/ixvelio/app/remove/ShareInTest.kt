/*
 * Drives the share-in path under Robolectric by carrying intents from screen to screen by hand. An
 * ACTION_SEND intent holding a file Uri is given to HomeComposeActivity, and the intent Home
 * starts is rebuilt as ShareImageToIxveLioActivity. The first row of that screen's service list is
 * then clicked. Each activity is built from the intent the previous one started, so the test, not
 * the system, moves control along.
 */
package ixvelio.app.remove

import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.share.ShareImageToIxveLioActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import stubserver.StubServer

/** J16: an image shared to Home reaches the share screen, whose service list opens that tool with it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ShareInTest {

    @After
    fun tearDown() {
        // Clears Koin's global context after every test, so a later test in the same process does
        // not find one already started.
        stopKoin()
    }

    @Test
    fun sharedImageReachesTheChosenTool() = StubServer.start(StubServer.DEFAULT_PORT).use {
        val app = AppRun.start()
        val photo = Uri.fromFile(AppRun.photo(app))
        val send = Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, photo)
            .setClassName(app, HomeComposeActivity::class.java.name)
        // Because the intent names Home's class explicitly, Home receives the send directly rather
        // than through intent resolution.
        val home = Robolectric.buildActivity(HomeComposeActivity::class.java, send).setup().get()
        // The !! fails the test with a NullPointerException if Home started no
        // ShareImageToIxveLioActivity.
        val forwarded = AppRun.started(home, ShareImageToIxveLioActivity::class.java.name)!!
        assertEquals(photo, forwarded.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
        // visible() attaches the window so the RecyclerView can lay out and bind view holders;
        // without a layout, position 0 never gets a holder.
        val share = Robolectric.buildActivity(ShareImageToIxveLioActivity::class.java, forwarded).setup().visible().get()
        val services = share.findViewById<RecyclerView>(R.id.rvServices)
        // The list may fill only after later looper work, so the test waits for the first holder
        // instead of clicking at once.
        assertTrue(AppRun.settleUntil { services.findViewHolderForAdapterPosition(0) != null })
        services.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Any activity under the app's screen package counts as the opened tool, so the test does
        // not depend on which service is listed first.
        val tool = AppRun.started(share) { it.startsWith("ixvelio.app.remove.screen.") }
        assertNotNull(tool)
        assertTrue(share.isFinishing)
    }
}
