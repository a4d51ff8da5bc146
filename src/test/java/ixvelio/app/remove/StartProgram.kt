/*
 * Walks the app screen by screen. Each pass builds the activity named by the current intent and
 * settles until it starts another app screen. It writes a PNG of the window and takes that started
 * intent as the next one. A photo Uri in pick is shared across passes: Home sets it and the first
 * picker that appears uses it and clears it. tapTile stands in for the user's tap and permission
 * grant, and settleOn and snapshot serve every pass. The walk ends when no intent follows, after
 * MAX_SCREENS screens, or at a class that cannot be loaded.
 */
package ixvelio.app.remove

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.graphics.Canvas
import app.data.model.BannerItem
import com.karumi.dexter.DexterActivity
import java.io.File
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import stubserver.StubServer

/**
 * The start command (README, "Start"; surefire leaves it out of `mvn test`): runs the program as a device would,
 * under Robolectric. The application named in the manifest starts, then the manifest's launcher activity; each
 * activity that a screen starts is followed in turn; with -Dstart.photo, the user taps the tile of the tool that
 * -Dstart.tool names (remove_object by default) on Home, allows the photo permissions at the prompt, picks the photo,
 * and that tool's screen follows. The device reports OpenGL ES 2, as a phone does. The stand-in server answers on
 * 127.0.0.1:18080, and a PNG of each screen is written to target/start/.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {

    @After
    fun tearDown() {
        // Stops Koin's global context so the next test in the process can start the application
        // again.
        stopKoin()
    }

    @Test
    fun start() = StubServer.start(StubServer.DEFAULT_PORT).use {
        val app = AppRun.start()
        AppRun.reportGlEs2(app)
        // mkdirs is harmless if the folder exists. Files from an earlier run with the same names
        // are overwritten.
        val out = File("target/start").apply { mkdirs() }
        // Starts from the launcher intent the package manager resolves. If there is none, the loop
        // never runs.
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var screen = 0
        // -Dstart.photo=<an image file of this machine> [-Dstart.tool=<service id, default remove_object>]
        val photo = System.getProperty("start.photo")?.takeIf { it.isNotEmpty() }
        val tool = System.getProperty("start.tool")?.takeIf { it.isNotEmpty() } ?: "remove_object"
        var pick: Uri? = null
        // MAX_SCREENS caps the walk at six built screens, numbered 0 to 5, so screens that keep
        // starting each other cannot loop forever.
        while (intent != null && screen < MAX_SCREENS) {
            // component!! expects every followed intent to be explicit, which holds for intents
            // picked by class name.
            val name = intent.component!!.className
            // The cast is unchecked because Class.forName gives a Class of unknown type. A class
            // that does not load ends the walk with a message instead of failing the test.
            @Suppress("UNCHECKED_CAST")
            val type = try {
                Class.forName(name) as Class<Activity>
            } catch (e: ClassNotFoundException) {
                println("screen $screen: $name is started, but that screen is not in the build yet")
                break
            }
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            // This is a var because Home, the effects screen and the picker replace it with what
            // the user's action starts.
            var next = settleOn(activity)
            // For example, if the third screen is ImagePickerActivity, it is written to
            // target/start/2-ImagePickerActivity.png.
            val png = File(out, "%d-%s.png".format(screen, type.simpleName))
            snapshot(activity, png)
            println("screen $screen: ${type.name} -> ${png.path}")
            // On Home, with a photo given, the user taps the tool's tile and then picks the photo in the picker,
            // which prepares it and starts the tool.
            if (activity is HomeComposeActivity && photo != null) {
                // The tap's result replaces whatever Home started on its own. pick is set only
                // here, so without a photo no picker is given one.
                next = tapTile(activity, tool)
                pick = Uri.fromFile(File(photo))
            }
            // Anime's tile opens the effects first: the user taps one, and the picker follows; with the photo picked,
            // the effects show again and a tap opens the result.
            if (activity is EffectSelectionActivity && photo != null) {
                // If no effect view is found, ?. skips the click, and settleOn reports whatever
                // the screen starts unprompted.
                AiRun.effect(activity)?.performClick()
                next = settleOn(activity)
            }
            if (activity is ImagePickerActivity && pick != null) {
                AppRun.settleUntil { activity.isReady }
                activity.openImage(pick!!, false)
                // Cleared after use, so a later picker in the walk is left alone.
                pick = null
                next = settleOn(activity)
            }
            // A null next ends the loop at the next check.
            intent = next
            screen++
        }
    }

    /**
     * Runs the main looper (and lets background work finish) until the screen starts another screen of the app or
     * time is up; system screens it starts on the way (permission prompts) are passed over.
     */
    private fun settleOn(activity: Activity): Intent? = AppRun.started(activity, ::isAppScreen)

    /**
     * Only classes under the app's package count, so Dexter's activity and other library screens
     * are passed over.
     */
    private fun isAppScreen(className: String) = className.startsWith("ixvelio.app.remove.")

    /**
     * Taps the tile of [tool] on [home]; the photo permissions prompt that follows (Dexter's screen) is answered as a
     * user who allows them. The screen of the app that the tap starts.
     */
    private fun tapTile(home: HomeComposeActivity, tool: String): Intent? {
        // BannerItem.fromId(tool)!! fails fast when -Dstart.tool names an unknown id. The tile is
        // found by its title text in the current locale.
        val title = home.getString(BannerItem.fromId(tool)!!.text)
        // check throws an IllegalStateException with this message when no node with that text was
        // clicked.
        check(ComposeRun.click(home, title)) { "Home shows no tile \"$title\" for $tool" }
        // Unlike settleOn, this also accepts Dexter's prompt, because the prompt must be answered
        // before the tool's screen can follow.
        val next = AppRun.started(home) { it == DexterActivity::class.java.name || isAppScreen(it) }
        // When the tap starts an app screen directly, or nothing at all, that result is returned
        // as is.
        if (next?.component?.className != DexterActivity::class.java.name) return next
        val prompt = Robolectric.buildActivity(DexterActivity::class.java, next).setup().get()
        val request = shadowOf(prompt).lastRequestedPermission
        // Granting on the application shadow first makes later permission checks agree with the
        // results passed to the callback.
        shadowOf(home.application).grantPermissions(*request.requestedPermissions)
        // One PERMISSION_GRANTED (0) is sent per requested name, so two names give [0, 0].
        prompt.onRequestPermissionsResult(
            request.requestCode,
            request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED },
        )
        println("Home: tapped \"$title\"; allowed ${request.requestedPermissions.joinToString()} at the prompt")
        // The next app screen is looked for among Home's starts, since the prompt activity built
        // above is not followed.
        return settleOn(home)
    }

    private fun snapshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        // coerceAtLeast(1) stops createBitmap from throwing on a decor view never laid out at 0×0.
        // Such a screen is saved as a 1×1 image.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // PNG is lossless and ignores the quality argument, but the call needs one.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    companion object {
        private const val MAX_SCREENS = 6
    }
}
