package data

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import app.purchase.ImageProcessor
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/** The image being edited and its cut-out mask, as files. */
data class RemoveBgSource(val editPath: String, val maskPath: String)

/**
 * Bitmap files of the remove-background screens: loading an editing image or mask from its path,
 * cropping one, and writing an intermediate bitmap to the cache under a name.
 */
class RemoveBgRepository(private val imageProcessor: ImageProcessor) {

    /** The image the remove-background screens work on and its mask; null until the cut-out is made. */
    val source = MutableStateFlow<RemoveBgSource?>(null)

    /** The bitmap at [path]; null when the path is empty or the file cannot be decoded. */
    suspend fun loadSourceImage(path: String): Bitmap? = withContext(Dispatchers.IO) {
        if (path.isEmpty() || !File(path).exists()) null
        else BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inMutable = true })
    }

    /** [source] cut to [cropPixel] (clamped to the bitmap); null when nothing of it is left. */
    suspend fun cropBitmapRegion(source: Bitmap, cropPixel: Rect): Bitmap? = withContext(Dispatchers.Default) {
        val rect = Rect(cropPixel)
        if (!rect.intersect(0, 0, source.width, source.height) || rect.isEmpty) return@withContext null
        Bitmap.createBitmap(source, rect.left, rect.top, rect.width(), rect.height())
    }

    /** Writes [bitmap] as PNG to <cache>/[name].png and returns its path; null when it fails. */
    suspend fun saveDebugBitmap(bitmap: Bitmap, name: String): String? = withContext(Dispatchers.IO) {
        val file = File(imageProcessor.cacheDirPath() + name + ".png")
        try {
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            file.absolutePath
        } catch (e: Exception) {
            null
        }
    }
}
