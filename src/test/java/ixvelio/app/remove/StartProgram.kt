package ixvelio.app.remove

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import stubserver.StubServer

/**
 * The start command (README, "Start"; surefire leaves it out of `mvn test`): runs the program as a device would,
 * under Robolectric. The application named in the manifest starts, then the manifest's launcher activity; each
 * activity that a screen starts is followed in turn. The stand-in server answers on 127.0.0.1:18080, and a PNG of
 * each screen is written to target/start/.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun start() = StubServer.start(StubServer.DEFAULT_PORT).use {
        // A device has an ANDROID_ID before the application starts; Robolectric's has none.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5e1f0c2a9d3b7e41")
        val app = RuntimeEnvironment.getApplication()
        val out = File("target/start").apply { mkdirs() }
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var screen = 0
        while (intent != null && screen < MAX_SCREENS) {
            val name = intent.component!!.className
            @Suppress("UNCHECKED_CAST")
            val type = try {
                Class.forName(name) as Class<Activity>
            } catch (e: ClassNotFoundException) {
                println("screen $screen: $name is started, but that screen is not in the build yet")
                break
            }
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
    }
}
