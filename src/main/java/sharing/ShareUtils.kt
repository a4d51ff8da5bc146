/*
 * Turns a path into a shareable URI, wraps it in an ACTION_SEND intent, and either aims that
 * intent at one app's package or hands it to the system chooser. The direct attempt runs first. It
 * falls back to the chooser only when no activity matches that package. An exception thrown while
 * starting the chooser itself propagates to the caller.
 */
package sharing

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import app.velrirel.ShareCallback
import java.io.File

/**
 * Shares a result file (image or video) of the AI tools, through the system chooser or straight
 * to one app.
 */
object ShareUtils {

    private const val PACKAGE_FACEBOOK = "com.facebook.katana"
    private const val PACKAGE_INSTAGRAM = "com.instagram.android"
    private const val PACKAGE_TIKTOK = "com.zhiliaoapp.musically"

    /**
     * Shares the file at [path] (a file path, or a content:// / http(s) address) with [mimeType].
     * For [ShareCallback.ALL] the system chooser opens; for the others the intent goes to that app,
     * and to the chooser when the app is not installed.
     */
    @JvmStatic
    fun shareFile(context: Context, path: String, mimeType: String, target: ShareCallback) {
        // An empty path shares nothing and starts no activity.
        if (path.isEmpty()) return
        val uri = toShareUri(context, path)
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = mimeType
            putExtra(Intent.EXTRA_STREAM, uri)
            // This flag lets the receiving app read a content URI served by the app's
            // FileProvider.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        val targetPackage = when (target) {
            ShareCallback.ALL -> null
            ShareCallback.FB -> PACKAGE_FACEBOOK
            ShareCallback.INSTA -> PACKAGE_INSTAGRAM
            ShareCallback.TIKTOK -> PACKAGE_TIKTOK
        }
        if (targetPackage != null) {
            // Intent(intent) copies the send intent, so the package set here stays off the intent
            // the chooser reuses below. NEW_TASK lets a context that is not an activity start it.
            val direct = Intent(intent).setPackage(targetPackage).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(direct)
                return
            } catch (e: ActivityNotFoundException) {
                // The app is not installed: fall back to the chooser below.
            }
        }
        // A null title leaves the chooser's heading to the system; NEW_TASK is added for the same
        // reason as above.
        val chooser = Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    /** A file path becomes a content URI of the app's FileProvider; other addresses are parsed as they are. */
    private fun toShareUri(context: Context, path: String): Uri {
        // Content and web addresses pass through untouched; only local paths go through the
        // FileProvider.
        if (path.startsWith("content://") || path.startsWith("http://") || path.startsWith("https://")) {
            return Uri.parse(path)
        }
        val file = File(if (path.startsWith("file://")) Uri.parse(path).path ?: path else path)
        // The authority must match the provider this package declares. getUriForFile throws
        // IllegalArgumentException for a file outside that provider's configured paths.
        return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    }
}
