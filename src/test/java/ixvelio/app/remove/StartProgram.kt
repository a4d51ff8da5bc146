package ixvelio.app.remove

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/**
 * The start command (README, "Start"; surefire leaves it out of `mvn test`): runs the program as a device would,
 * under Robolectric. The application named in the manifest starts, then the manifest's launcher activity; each
 * activity that a screen starts is followed in turn. The stand-in server answers on 127.0.0.1:18080, and a PNG of
 * each screen is written to target/start/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val out = File("target/start").apply { mkdirs() }
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var screen = 0
        while (intent != null && screen < MAX_SCREENS) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            val next = settle(activity)
            val png = File(out, "%d-%s.png".format(screen, type.simpleName))
            snapshot(activity, png)
            println("screen $screen: ${type.name} -> ${png.path}")
            intent = next
            screen++
        }
    }

    /** Runs the main looper (and lets background work finish) until the screen starts another one or time is up. */
    private fun settle(activity: Activity): Intent? {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(SETTLE_STEPS) {
            looper.idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            shadowOf(activity).peekNextStartedActivity()?.let { return shadowOf(activity).nextStartedActivity }
        }
        return null
    }

    private fun snapshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    companion object {
        private const val MAX_SCREENS = 5
        private const val SETTLE_STEPS = 150
        private var server: StubServer? = null

        /** The server is up before Robolectric creates the application, which registers the device at once. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubServer.start(StubServer.DEFAULT_PORT)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server?.close()
        }
    }
}
