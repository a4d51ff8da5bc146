/*
 * Brings the app up under Robolectric in the state a fresh device process would have. It also
 * gives the other tests their waiting tools: settleUntil advances the main looper in fixed steps
 * and polls a condition, and started drains the activity's record of started intents until the
 * wanted screen appears. photo writes the JPEG that the pickers are handed. start must run before
 * a test touches the application, because it sets the device id and clears Dexter's static
 * instance before the lazily created application exists.
 */
package ixvelio.app.remove

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Intent
import android.content.pm.ConfigurationInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.provider.Settings
import com.karumi.dexter.Dexter
import java.io.File
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Test helper: starts the application as a device would and runs the main looper. */
internal object AppRun {

    /** The application from the manifest, started lazily after the device id exists (Robolectric has none). */
    fun start(): Application {
        // The id is written before getApplication below, since the lazily created app only comes
        // into being on that call.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5e1f0c2a9d3b7e41")
        // Robolectric's native BitmapFactory looks up FileDescriptor's field once, on first use; two decodes that
        // start together there can hang the JVM, so one runs here first.
        File.createTempFile("warm", ".png").apply { inputStream().use { BitmapFactory.decodeFileDescriptor(it.fd) }; delete() }
        // A new process has no permission request going on; an earlier test's prompt that was never answered
        // would make Dexter refuse the next request.
        Dexter::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Under LazyApplication this call is what creates the application from the manifest.
        return RuntimeEnvironment.getApplication()
    }

    /** Reports OpenGL ES 2 as a phone's ActivityManager does (Robolectric's device reports none); GPUImageView asks for it. */
    fun reportGlEs2(app: Application) {
        shadowOf(app.getSystemService(ActivityManager::class.java))
            .setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
    }

    /** Runs the main looper in 100 ms steps (letting background work go on) until [done] or about 15 s. */
    fun settleUntil(done: () -> Boolean): Boolean {
        // 150 steps of 100 ms of looper time give the bound of about 15 s. The 20 ms real sleep
        // after each step lets background threads move on, so a condition that never holds costs
        // at least 3 s of wall time.
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The condition is checked only after a step, so even one that is already true costs
            // one 100 ms advance.
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /**
     * The first intent [activity] has started (for a result or not) for the screen [className],
     * waiting for it as [settleUntil] does; other screens started on the way (permission prompts)
     * are passed over.
     */
    fun started(activity: Activity, className: String): Intent? = started(activity) { it == className }

    /** As [started], for the first screen whose class name passes [wanted]. */
    fun started(activity: Activity, wanted: (String) -> Boolean): Intent? {
        var found: Intent? = null
        settleUntil {
            // Each poll drains the started intents in order. Robolectric's nextStartedActivity
            // removes the intent it returns, so a screen passed over once is not seen again.
            while (found == null) {
                val next = shadowOf(activity).nextStartedActivity ?: break
                // An intent with no component gives null here, and it is skipped like any unwanted
                // screen.
                if (next.component?.className?.let(wanted) == true) found = next
            }
            found != null
        }
        return found
    }

    /** A small two-colour JPEG photo in the app's files. */
    fun photo(app: Application): File {
        val bitmap = Bitmap.createBitmap(96, 64, Bitmap.Config.ARGB_8888)
        // clipRect limits the second fill to the 40x32 box from (20,16) to (60,48), so the 96x64
        // photo is a blue field with a red rectangle inside it.
        Canvas(bitmap).apply { drawColor(Color.rgb(70, 130, 180)); clipRect(20, 16, 60, 48); drawColor(Color.rgb(200, 60, 40)) }
        val file = File(app.filesDir, "photo.jpg")
        // At quality 90 the JPEG is lossy, so a decoded copy only approximates these two colours.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }
}
