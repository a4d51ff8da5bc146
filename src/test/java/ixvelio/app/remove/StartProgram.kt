package ixvelio.app.remove

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.graphics.Canvas
import java.io.File
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import stubserver.StubServer

/**
 * The start command (README, "Start"; surefire leaves it out of `mvn test`): runs the program as a device would,
 * under Robolectric. The application named in the manifest starts, then the manifest's launcher activity; each
 * activity that a screen starts is followed in turn; with -Dstart.photo, the photo is picked on Home for the tool
 * -Dstart.tool names (remove_object by default) and that tool's screen follows. The stand-in server answers on 127.0.0.1:18080, and a PNG of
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
        val app = AppRun.start()
        val out = File("target/start").apply { mkdirs() }
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var screen = 0
        // -Dstart.photo=<an image file of this machine> [-Dstart.tool=<service id, default remove_object>]
        val photo = System.getProperty("start.photo")?.takeIf { it.isNotEmpty() }
        val tool = System.getProperty("start.tool")?.takeIf { it.isNotEmpty() } ?: "remove_object"
        var pick: Uri? = null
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
            var next = settleOn(activity)
            val png = File(out, "%d-%s.png".format(screen, type.simpleName))
            snapshot(activity, png)
            println("screen $screen: ${type.name} -> ${png.path}")
            // On Home, with a photo given, the user picks it for a tool: the picker prepares it and starts the tool.
            if (activity is HomeComposeActivity && photo != null) {
                next = ImagePickerActivity.newIntent(app, tool)
                pick = Uri.fromFile(File(photo))
            }
            if (activity is ImagePickerActivity && pick != null) {
                AppRun.settleUntil { activity.isReady }
                activity.openImage(pick!!, false)
                pick = null
                next = settleOn(activity)
            }
            intent = next
            screen++
        }
    }

    /**
     * Runs the main looper (and lets background work finish) until the screen starts another screen of the app or
     * time is up; system screens it starts on the way (permission prompts) are passed over.
     */
    private fun settleOn(activity: Activity): Intent? = AppRun.started(activity) { it.startsWith("ixvelio.app.remove.") }

    private fun snapshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    companion object {
        private const val MAX_SCREENS = 5
    }
}
