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
 * Writes [bitmap] to the gallery under Pictures/<app name> as [name] (PNG or JPEG by [format]) for
 * the remove-background, sky wizard and profile photo tools; null when the gallery refuses it.
 */
internal fun Context.saveBitmapToGallery(
    bitmap: Bitmap,
    name: String,
    format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG,
): SaveImageResult? {
    val png = format == Bitmap.CompressFormat.PNG
    val album = getString(R.string.app_name)
    val values = ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, "${name}_${System.currentTimeMillis()}.${if (png) "png" else "jpg"}")
        put(MediaStore.Images.Media.MIME_TYPE, if (png) "image/png" else "image/jpeg")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + album)
        }
    }
    val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
    val written = try {
        contentResolver.openOutputStream(uri)?.use { bitmap.compress(format, 100, it) } ?: false
    } catch (e: Exception) {
        false
    }
    if (!written) {
        contentResolver.delete(uri, null, null)
        return null
    }
    return SaveImageResult(uri, uri)
}
