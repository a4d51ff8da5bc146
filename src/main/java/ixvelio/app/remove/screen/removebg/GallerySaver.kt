/*
 * Saves a bitmap, or copies a video file, into the shared media store under the app's own folder,
 * and returns where it went or null. Each call first inserts a media row with a time-stamped
 * display name and then streams the content into it. If the image write fails, the row is removed
 * again.
 */
package ixvelio.app.remove.screen.removebg

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.data.model.SaveImageResult
import ixvelio.app.remove.R
import java.io.File

/**
 * Writes [bitmap] to the gallery under Pictures/<app name> as [name] (PNG or JPEG by [format], at
 * [quality]) for the tools' saves; null when the gallery refuses it.
 */
internal fun Context.saveBitmapToGallery(
    bitmap: Bitmap,
    name: String,
    format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG,
    quality: Int = 100,
): SaveImageResult? {
    val png = format == Bitmap.CompressFormat.PNG
    val album = getString(R.string.app_name)
    val values = ContentValues().apply {
        // For name "cut" and PNG this gives "cut_<current millis>.png". The millisecond stamp
        // keeps repeated saves from sharing a name.
        put(MediaStore.Images.Media.DISPLAY_NAME, "${name}_${System.currentTimeMillis()}.${if (png) "png" else "jpg"}")
        put(MediaStore.Images.Media.MIME_TYPE, if (png) "image/png" else "image/jpeg")
        // The relative folder is set only from Android Q on; older versions get no folder from
        // this code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + album)
        }
    }
    val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
    val written = try {
        // A null stream, a compress call that returns false, or any exception all count as not
        // written.
        contentResolver.openOutputStream(uri)?.use { bitmap.compress(format, quality, it) } ?: false
    } catch (e: Exception) {
        false
    }
    if (!written) {
        // The empty row is deleted so that no broken entry is left in the gallery.
        contentResolver.delete(uri, null, null)
        return null
    }
    return SaveImageResult(uri, uri)
}

/**
 * Copies the video file at [source] to the gallery under Movies/<app name> as [name]; its gallery
 * address, or null when it cannot be written.
 */
internal fun Context.saveVideoToGallery(source: String, name: String): String? {
    val values = ContentValues().apply {
        // The file is always named as an mp4 with a millisecond stamp, whatever the source file's
        // extension is.
        put(MediaStore.Video.Media.DISPLAY_NAME, name + "_" + System.currentTimeMillis() + ".mp4")
        put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            put(MediaStore.Video.Media.RELATIVE_PATH, "Movies/" + getString(R.string.app_name))
        }
    }
    val uri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values) ?: return null
    return try {
        contentResolver.openOutputStream(uri)?.use { out -> File(source).inputStream().use { it.copyTo(out) } } ?: return null
        uri.toString()
    } catch (e: Exception) {
        contentResolver.delete(uri, null, null)
        null
    }
}
