/*
 * Supplies helpers for the save jobs: a two-field copy of the editor state, progress hiding, and
 * MainEditorRepository. Each read of repository builds a new instance. The repository forwards
 * most calls to RemoveBgRepository and ImageProcessor, and both its crop and its process go
 * through cutOut.
 */
package app.removebg

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import app.data.model.SaveImageResult
import app.purchase.ImageProcessor
import data.RemoveBgRepository

/*
 * The remove-background editor's state and work under the names its save jobs
 * (RemoveBackgroundJob, SaveResultJob, CropAndSaveJob) use.
 */

/** The state with a new saved result and popup flag, everything else kept. */
fun MainEditorUiModel.copy(
    saveResult: SaveImageResult? = saveImageResult,
    isSaved: Boolean = shouldShowSaveImagePopup,
): MainEditorUiModel = MainEditorUiModel(
    editingBitmap, maskBitmap, cropRect, editingBitmapPath, maskBitmapPath, brushMode, saveResult, isSaved, availableSaveCount,
)

/** Hides the progress overlay. */
fun RemoveBackgroundMainEditorViewModel.clearProgress() = RemoveBackgroundMainEditorViewModel.hideProgress(this)

/** The image work of the save jobs. */
val RemoveBackgroundMainEditorViewModel.repository: MainEditorRepository
    get() = MainEditorRepository(removeBgRepository, imageProcessor)

/** Removing the background from the picture failed. */
object RemoveBackgroundFailed : MainEditorEvent()

/** Saving the picture failed. */
object SaveImageFailed : MainEditorEvent()

/** Cuts the picture out with the editor's mask, crops it, and writes and saves the results. */
class MainEditorRepository(
    private val removeBgRepository: RemoveBgRepository,
    private val imageProcessor: ImageProcessor,
) {
    /** Writes [bitmap] as a PNG into the cache; its path, or null when it can't be written. */
    fun save(bitmap: Bitmap): String? = imageProcessor.saveBitmap(bitmap)

    /** The mask at [path]; null when it can't be read. */
    suspend fun loadMask(path: String): Bitmap? = removeBgRepository.loadBitmap(path)

    /** [original] with the background removed ([cutOut]). */
    fun process(original: Bitmap, mask: Bitmap): Bitmap? = cutOut(original, mask)

    /** [bitmap] cut out with [mask] and cropped to [cropRect] (kept inside the picture); null when nothing is left. */
    fun crop(mask: Bitmap, bitmap: Bitmap, cropRect: Rect): Bitmap? {
        val cut = process(bitmap, mask) ?: return null
        // This works on a copy because intersect changes the Rect it is called on, and the
        // caller's cropRect must stay as it is.
        val area = Rect(cropRect)
        // This clamps the area to the picture: (-50, 20, 300, 400) on a 200x300 cut-out becomes
        // (0, 20, 200, 300). No overlap, or an empty area, gives null.
        if (!area.intersect(0, 0, cut.width, cut.height) || area.isEmpty) {
            // The intermediate bitmap is never returned, so it is freed at once.
            cut.recycle()
            return null
        }
        val cropped = Bitmap.createBitmap(cut, area.left, area.top, area.width(), area.height())
        // createBitmap can return its source itself, so the cut-out is freed only when a separate
        // bitmap came back.
        if (cropped !== cut) cut.recycle()
        return cropped
    }

    /** Saves [bitmap] to the gallery in [format]; null when it fails. */
    suspend fun saveImage(bitmap: Bitmap, format: Bitmap.CompressFormat): SaveImageResult? =
        removeBgRepository.saveBitmap(bitmap, format)
}

/**
 * [original] with the background removed: each pixel keeps the alpha of [mask] (scaled to the
 * picture); null when the picture is empty.
 */
fun cutOut(original: Bitmap, mask: Bitmap): Bitmap? {
    if (original.width <= 0 || original.height <= 0) return null
    // ARGB_8888 lets the result hold transparency.
    val result = Bitmap.createBitmap(original.width, original.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(result)
    canvas.drawBitmap(original, 0f, 0f, null)
    // DST_IN keeps the drawn picture scaled by the mask's alpha: alpha 0 clears a pixel, 255 keeps
    // it, and 128 leaves it half transparent.
    val paint = Paint(Paint.FILTER_BITMAP_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) }
    // The mask is stretched over the whole picture, so a 500x500 mask on a 1000x1000 picture
    // covers 2x2 pixels per mask pixel.
    canvas.drawBitmap(mask, Rect(0, 0, mask.width, mask.height), Rect(0, 0, original.width, original.height), paint)
    return result
}
