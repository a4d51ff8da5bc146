/*
 * Every method switches to a dispatcher on its own (IO for files and the gallery, Default for
 * pixel work), so callers can use it from the main thread, and most failures come back as null.
 * The engine writes the image and mask to the cache with saveDebugBitmap and publishes their paths
 * in source; the editing screens read source, load the bitmaps, crop, compose a new background and
 * save the result.
 */
package data

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import app.data.model.SaveImageResult
import app.objects.ObjectInfo
import app.purchase.ImageProcessor
import appcontext.AppContextHolder
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import ixvelio.app.remove.screen.removebg.customview.BlurTransformation
import ixvelio.app.remove.screen.removebg.saveBitmapToGallery
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/** The image being edited and its cut-out mask, as files. */
data class RemoveBgSource(val editPath: String, val maskPath: String)

/**
 * Bitmap files of the remove-background screens: loading an editing image or mask from its path,
 * cropping one, writing an intermediate bitmap to the cache under a name, and drawing a cut-out on
 * a new background and saving it to the gallery.
 */
class RemoveBgRepository(private val imageProcessor: ImageProcessor) {

    /** The image the remove-background screens work on and its mask; null until the cut-out is made. */
    val source = MutableStateFlow<RemoveBgSource?>(null)

    /** The bitmap at [path]; null when the path is empty or the file cannot be decoded. */
    suspend fun loadSourceImage(path: String): Bitmap? = withContext(Dispatchers.IO) {
        // A missing file short-circuits to null; a mutable bitmap is asked for so the caller can
        // draw on it.
        if (path.isEmpty() || !File(path).exists()) null
        else BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inMutable = true })
    }

    /** [source] cut to [cropPixel] (clamped to the bitmap); null when nothing of it is left. */
    suspend fun cropBitmapRegion(source: Bitmap, cropPixel: Rect): Bitmap? = withContext(Dispatchers.Default) {
        // Copied because intersect overwrites the rect it is called on, which would otherwise
        // change the caller's cropPixel.
        val rect = Rect(cropPixel)
        // Example: a 100x80 bitmap and crop (50,40)-(150,120) clamp to (50,40)-(100,80), a 50x40
        // cut; a crop wholly outside the bitmap gives null.
        if (!rect.intersect(0, 0, source.width, source.height) || rect.isEmpty) return@withContext null
        Bitmap.createBitmap(source, rect.left, rect.top, rect.width(), rect.height())
    }

    /** Writes [bitmap] as PNG to <cache>/[name].png and returns its path; null when it fails. */
    suspend fun saveDebugBitmap(bitmap: Bitmap, name: String): String? = withContext(Dispatchers.IO) {
        // The name is appended to cacheDirPath() as it is, with no separator added; an existing
        // file of that name is overwritten.
        val file = File(imageProcessor.cacheDirPath() + name + ".png")
        try {
            // Quality 100 has no effect on PNG, which is lossless; use closes the stream even when
            // compress throws.
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            file.absolutePath
        } catch (e: Exception) {
            // Any exception while opening or writing the file gives null.
            null
        }
    }

    /** The cut-out file at [path]. */
    suspend fun loadBitmap(path: String): Bitmap? = withContext(Dispatchers.IO) {
        // Unlike loadSourceImage, there is no check for an empty path, and the bitmap is not asked
        // to be mutable.
        BitmapFactory.decodeFile(path)
    }

    /** [bitmap] on the colour [hex] shown at [opacity] (0..100); a fully transparent colour leaves it as it is. */
    suspend fun drawColorBackground(bitmap: Bitmap, hex: String, opacity: Float): Bitmap? = withContext(Dispatchers.Default) {
        // An unparseable hex string gives null before any bitmap is allocated.
        val color = try {
            Color.parseColor(hex)
        } catch (e: IllegalArgumentException) {
            return@withContext null
        }
        // A new ARGB_8888 bitmap of the cut-out's size, transparent until painted, so the input is
        // never changed.
        val out = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        // Colour 0 has every channel zero, so nothing is painted and the background stays
        // transparent.
        if (color != 0) {
            // The colour's own alpha is scaled by opacity/100, clamped to 0..1. Example: alpha 255
            // at opacity 50 gives 127 (127.5 truncated), and opacity 150 counts as 100.
            val alpha = (Color.alpha(color) * (opacity / 100f).coerceIn(0f, 1f)).toInt()
            canvas.drawColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)))
        }
        // The cut-out goes on top, unscaled at the origin, so its transparent parts show the fill.
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        out
    }

    /**
     * [bitmap] on the photo at [url], blurred by [blur] (0..100) and covering the picture, moved,
     * scaled and rotated as the user placed it ([placement], measured on the screen's canvas).
     */
    suspend fun drawMaskBitmap(url: String, bitmap: Bitmap, placement: ObjectInfo?, blur: Float): Bitmap? {
        // The Coil load needs a Context, taken from AppContextHolder.
        val context = AppContextHolder.get()
        // The blur scales the 0..100 slider to 0..25, so 40 becomes 10; allowHardware(false) keeps
        // Coil from returning a hardware bitmap, which the software drawing below cannot use.
        val request = ImageRequest.Builder(context)
            .data(url)
            .allowHardware(false)
            .transformations(BlurTransformation(blur / 100 * 25))
            .build()
        // A load that is not a SuccessResult, such as a failed download, gives null.
        val result = context.imageLoader.execute(request) as? SuccessResult ?: return null
        // Only a BitmapDrawable yields pixels here; any other drawable kind gives null.
        val background = (result.drawable as? BitmapDrawable)?.bitmap ?: return null
        // Only the composing runs on Default; the load above suspends inside Coil's own loader.
        return withContext(Dispatchers.Default) {
            // Cover: the background fills the picture, centred, keeping its aspect ratio, then placed.
            val out = imageProcessor.fitToSize(background, bitmap.width, bitmap.height, placement)
            // Drawn after the background so the subject sits on top, at the origin and unscaled.
            Canvas(out).drawBitmap(bitmap, 0f, 0f, null)
            out
        }
    }

    /** Writes [bitmap] to the gallery in [format]; null when it fails. */
    suspend fun saveBitmap(bitmap: Bitmap, format: Bitmap.CompressFormat): SaveImageResult? = withContext(Dispatchers.IO) {
        // Runs on IO; whatever saveBitmapToGallery returns is passed back unchanged.
        AppContextHolder.get().saveBitmapToGallery(bitmap, "remove_background", format)
    }
}
