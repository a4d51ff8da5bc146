/*
 * Starts Home against the stub server and waits until its view model has filled the top tools from
 * remote config. It then clicks the "+N more" cell and finds the more-services sheet as
 * Robolectric's latest dialog. Last, it taps the first tier-2 tool and checks which activity Home
 * started. Each UI step is polled with AppRun.settleUntil, because config and Compose content
 * arrive asynchronously.
 */
package ixvelio.app.remove

import android.view.View
import app.banner.HomeViewModel
import app.data.model.BannerItem
import com.karumi.dexter.DexterActivity
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import stubserver.StubServer

/**
 * J3: Home opens and its view model lists the tools that remote config names; its "+N more" cell opens the
 * more-services sheet (the Magic Cut banner, the other tools), where a tool's tap starts its pick path.
 */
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

        val app = home.application
        // The label is built from the banner count minus 3, so with 7 banners it is formatted with
        // 4. It must equal the rendered text exactly, or the click finds nothing.
        val more = app.getString(R.string.home_top_cell_subtitle_more, viewModel.uiState.value.homeBanners.size - 3)
        assertTrue(AppRun.settleUntil { ComposeRun.click(home, more) })
        val tool = viewModel.uiState.value.homeTier2Services.first() as BannerItem
        var sheet: View? = null
        assertTrue(AppRun.settleUntil {
            sheet = ShadowDialog.getLatestDialog()?.window?.decorView
            sheet?.let { ComposeRun.shows(it, app.getString(R.string.magiccut_banner_prompt_ready)) } == true
        })
        // Line breaks in the tool's label are replaced with spaces so that the string matches the
        // text the sheet shows.
        assertTrue(ComposeRun.click(sheet!!, app.getString(tool.text).replace("\n", " ")))
        // The photo permissions prompt, or the picker where they are already granted, as Home's tiles start them.
        assertNotNull(AppRun.started(home) { it == DexterActivity::class.java.name || it == ImagePickerActivity::class.java.name })
    }
}
