/*
 * Two ways of getting an image path. defaultImagePath asks the image processor for its temp file.
 * saveBitmap does its disk work on the IO dispatcher and turns any failure into null, so callers
 * only need to test for null.
 */
package storage

import android.content.Context
import android.graphics.Bitmap
import app.purchase.ImageProcessor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/**
 * Where the editors keep their images: the picked image the pick pipeline leaves in the cache
 * ([defaultImagePath]) and the edited images they export ([saveBitmap]).
 */
class ImageStorage(private val context: Context, private val imageProcessor: ImageProcessor) {

    /** The picked image, as the pick pipeline wrote it (ImageProcessor.tempFile). */
    fun defaultImagePath(): String = imageProcessor.tempFile().absolutePath

    /**
     * Writes [bitmap] as a JPEG under the cache's "edited" folder, one new file per call, and
     * returns its path; null when the file could not be written.
     */
    suspend fun saveBitmap(bitmap: Bitmap): String? = withContext(Dispatchers.IO) {
        try {
            // mkdirs does nothing when the folder already exists. If the folder cannot be made,
            // opening the file throws and the result is null.
            val dir = File(context.cacheDir, EDITED_DIR).apply { mkdirs() }
            val file = File(dir, "edited_${System.currentTimeMillis()}.jpg")
            // use closes the stream even when compress throws. JPEG quality 95 is fixed. When
            // compress reports false, the result is null as well.
            val written = FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
            if (written) file.absolutePath else null
        } catch (e: Exception) {
            null
        }
    }

    private companion object {
        const val EDITED_DIR = "edited"
    }
}
