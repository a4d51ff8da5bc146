package imaging

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

/** Decodes the editor's images from a file path or a content/file URI. */
object BitmapLoader {
    /** The bitmap at [source] (a path or a URI string), or null when it cannot be read. */
    @JvmStatic
    fun loadBitmap(context: Context, source: String): Bitmap? = try {
        if (source.startsWith("content://") || source.startsWith("file://")) {
            context.contentResolver.openInputStream(Uri.parse(source))?.use { BitmapFactory.decodeStream(it) }
        } else {
            BitmapFactory.decodeFile(source)
        }
    } catch (e: Exception) {
        null
    }
}
