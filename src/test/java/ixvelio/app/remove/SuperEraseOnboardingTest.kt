/*
 * Opens the Super Erase onboarding activity and steps through its navigation graph by clicking
 * views. Each step waits until the NavController's current destination, and a view on that page,
 * are present. The three waits carry the labels photos, editor and result, so a failure names the
 * page that was not reached.
 */
package ixvelio.app.remove

import androidx.navigation.fragment.NavHostFragment
import ixvelio.app.remove.screen.editor.onboarding.SuperEraseOnboardingActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** J6: the Super Erase demo opens its pages: a demo photo, its erase, then the result. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SuperEraseOnboardingTest {

    @After
    fun tearDown() {
        // Stops Koin so the following test can start the application again.
        stopKoin()
    }

    @Test
    fun demoPhotoIsErasedAndItsResultShown() = StubServer.start(StubServer.DEFAULT_PORT).use {
        AppRun.start()
        val screen = Robolectric.buildActivity(SuperEraseOnboardingActivity::class.java).setup().get()
        val nav = (screen.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // True when the NavController is at the given destination. A null destination reads as
        // false.
        fun at(id: Int) = nav.currentDestination?.id == id
        assertTrue("photos", AppRun.settleUntil { at(R.id.imageSelectionFragment) })
        screen.findViewById<android.view.View>(R.id.image1).performClick()
        // Waits until vRemove is shown through all its parents, not just present, before it is
        // clicked.
        assertTrue("editor", AppRun.settleUntil { at(R.id.superEraseEditorFragment) && screen.findViewById<android.view.View>(R.id.vRemove)?.isShown == true })
        screen.findViewById<android.view.View>(R.id.vRemove).performClick()
        // imgResult only has to exist; its content is not checked.
        assertTrue("result", AppRun.settleUntil { at(R.id.superEraseResultFragment) && screen.findViewById<android.view.View>(R.id.imgResult) != null })
    }
}
