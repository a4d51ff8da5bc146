package ixvelio.app.remove

import app.banner.HomeViewModel
import ixvelio.app.remove.screen.home.HomeComposeActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import stubserver.StubServer

/** J3: Home opens and its view model lists the tools that remote config names. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class HomeTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun homeShowsTheConfiguredTools() = StubServer.start(StubServer.DEFAULT_PORT).use {
        AppRun.start()
        val home = Robolectric.buildActivity(HomeComposeActivity::class.java).setup().get()
        val viewModel = home.getViewModel() as HomeViewModel
        assertTrue(AppRun.settleUntil { viewModel.uiState.value.topServices.isNotEmpty() })
    }
}
