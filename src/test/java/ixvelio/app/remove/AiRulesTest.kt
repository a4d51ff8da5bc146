/*
 * Robolectric tests that start the app, pick an image into an AI tool with AiRun.pick, and drive
 * its screen. A free user's 4x enhance and a premium anime effect must open the premium plan
 * screen with the right source. A closed server must bring up the retry button and an error popup.
 * A full daily counter must bring up the limit sheet. A 429 on the anime transform must reach the
 * screen as a 90 second wait.
 */
package ixvelio.app.remove

import android.app.Application
import android.view.View
import app.velrirel.VelriRelState
import com.sun.net.httpserver.HttpServer
import ixvelio.app.remove.data.SaveCounter
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import ixvelio.app.remove.screen.restore.RestorationActivity
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import popup.DailyLimitSheetFragment
import popup.DialogActionPopup
import stubserver.StubServer

/** The rules the AI tools rest on: premium gates, the daily limit, server errors and the server's rate limit. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AiRulesTest {

    /**
     * Kept as a class name string, matched against the name of the component that was started.
     */
    private val premiumPlan = "ixvelio.app.remove.screen.premium.PremiumPlanActivity"

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun fourTimesEnhanceOpensThePremiumScreenForAFreeUser() = StubServer.start(StubServer.DEFAULT_PORT).use {
        val app = AppRun.start()
        val screen = Robolectric.buildActivity(EnhanceImageActivity::class.java, AiRun.pick(app, "enhance_image", EnhanceImageActivity::class.java)).setup().get()
        // The 4x button is tapped only once the screen holds a bitmap result.
        assertTrue(AppRun.settleUntil { screen.viewModel.uiBitmapResult.value != null })
        screen.binding!!.zoom4Button.performClick()
        val premium = AppRun.started(screen, premiumPlan)!!
        assertEquals("select_enhance_quality", premium.getStringExtra("source"))
    }

    @Test
    fun anUnreachableServerShowsTheErrorAndOffersARetry() {
        val app = AppRun.start()
        // use closes the stub server as soon as the pick returns, so every request the screen
        // makes afterwards finds no server.
        val intent = StubServer.start(StubServer.DEFAULT_PORT).use { AiRun.pick(app, "enhance_image", EnhanceImageActivity::class.java) }
        val screen = Robolectric.buildActivity(EnhanceImageActivity::class.java, intent).setup().get()
        assertTrue(AppRun.settleUntil { screen.binding!!.btnRetry.visibility == View.VISIBLE })
        assertTrue(AppRun.settleUntil { screen.supportFragmentManager.fragments.any { it is DialogActionPopup && it.isAdded } })
    }

    @Test
    fun aPremiumEffectOpensThePremiumScreenInsteadOfTheResult() = StubServer.start(StubServer.DEFAULT_PORT).use {
        val app = AppRun.start()
        val screen = Robolectric.buildActivity(EffectSelectionActivity::class.java, AiRun.pick(app, "anime", EffectSelectionActivity::class.java)).setup().get()
        AiRun.effect(screen, 1)!!.performClick()
        // The predicate accepts either screen, so the assertion below reports which one actually
        // started instead of waiting only for the premium screen.
        val next = AppRun.started(screen) { it == premiumPlan || it == AnimeResultActivity::class.java.name }!!
        assertEquals(premiumPlan, next.component!!.className)
        assertEquals("anime_premium_style", next.getStringExtra("source"))
    }

    @Test
    fun aFreeUserAtTheDailyLimitGetsTheLimitSheet() = StubServer.start(StubServer.DEFAULT_PORT).use {
        val app = AppRun.start()
        val screen = Robolectric.buildActivity(RestorationActivity::class.java, AiRun.pick(app, "restoration", RestorationActivity::class.java)).setup().get()
        // The counter is replaced only after the screen has loaded its own.
        assertTrue(AppRun.settleUntil { screen.viewModel.saveCounter != null })
        // A restoration count of 5 dated now: the state this test expects to bring up the limit
        // sheet.
        screen.viewModel.saveCounter = SaveCounter(day = System.currentTimeMillis(), restoration = 5)
        AiRun.tapSave(screen.binding!!.actionButton)
        assertTrue(AppRun.settleUntil { screen.supportFragmentManager.fragments.any { it is DailyLimitSheetFragment && it.isAdded } })
    }

    @Test
    fun aRateLimitedTransformShowsTheWait() = StubServer.start(0).use { stub ->
        RateLimitedFront(stub.baseUrl(), "/api/anime/transform", 90).use {
            val app: Application = AppRun.start()
            val effects = Robolectric.buildActivity(EffectSelectionActivity::class.java, AiRun.pick(app, "anime", EffectSelectionActivity::class.java)).setup().get()
            AiRun.effect(effects)!!.performClick()
            val screen = Robolectric.buildActivity(AnimeResultActivity::class.java, AppRun.started(effects, AnimeResultActivity::class.java.name)).setup().get()
            assertTrue(AppRun.settleUntil { (screen.viewModel.state.value as VelriRelState).retryAfter == 90L })
            assertTrue(AppRun.settleUntil { screen.confirmDialog?.isAdded == true })
            // 90 seconds appears in the body as 1m30s, one minute and thirty seconds.
            assertEquals(app.getString(R.string.popup_error_rate_limit_body, "1m30s"), screen.confirmDialog!!.message)
        }
    }

    /** The app's server address: passes each call on to [target], except [limited], answered 429 with Retry-After. */
    private class RateLimitedFront(target: String, limited: String, seconds: Int) : AutoCloseable {
        /**
         * Listening on the loopback at the default port puts this front where the app's requests
         * go. A backlog of 0 leaves the queue length to the system.
         */
        private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), StubServer.DEFAULT_PORT), 0)

        init {
            server.createContext("/") { exchange ->
                exchange.requestBody.use { input ->
                    val body = input.readBytes()
                    // Only the path is compared, so a query string does not affect the match. The
                    // body has already been read in full on both branches.
                    if (exchange.requestURI.path == limited) {
                        exchange.responseHeaders.add("Retry-After", seconds.toString())
                        // A length of -1 tells HttpServer that no response body follows.
                        exchange.sendResponseHeaders(429, -1)
                    } else {
                        // A trailing slash on the target is trimmed, then the request's path and
                        // query are appended. So "/api/x?y=1" reaches the stub with its query
                        // intact.
                        val call = URL(target.trimEnd('/') + exchange.requestURI).openConnection() as HttpURLConnection
                        call.requestMethod = exchange.requestMethod
                        exchange.requestHeaders.forEach { (name, values) -> if (name != null) values.forEach { call.addRequestProperty(name, it) } }
                        if (body.isNotEmpty()) { call.doOutput = true; call.outputStream.use { it.write(body) } }
                        // HttpURLConnection throws from inputStream for codes of 400 and up, so
                        // those bodies come from errorStream; a null stream becomes an empty body.
                        val answer = (if (call.responseCode >= 400) call.errorStream else call.inputStream)?.use { it.readBytes() } ?: ByteArray(0)
                        // headerFields lists the status line under a null name, which is skipped.
                        // The length and chunking headers are dropped because HttpServer writes
                        // its own from the length passed below.
                        call.headerFields.forEach { (name, values) -> if (name != null && !name.equals("Transfer-encoding", true) && !name.equals("Content-length", true)) values.forEach { exchange.responseHeaders.add(name, it) } }
                        // The stub's status is passed through unchanged, with -1 for an empty body
                        // and the byte count otherwise.
                        exchange.sendResponseHeaders(call.responseCode, if (answer.isEmpty()) -1 else answer.size.toLong())
                        if (answer.isNotEmpty()) exchange.responseBody.use { it.write(answer) }
                    }
                }
                exchange.close()
            }
            server.start()
        }

        /**
         * stop(0) shuts the front down without waiting for exchanges still in progress.
         */
        override fun close() = server.stop(0)
    }
}
