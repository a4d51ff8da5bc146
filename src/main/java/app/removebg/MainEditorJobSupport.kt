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
import kotlinx.coroutines.flow.MutableStateFlow

/*
 * The remove-background editor's state and work under the names its save jobs
 * (RemoveBackgroundJob, SaveResultJob, CropAndSaveJob) use.
 */

/** The editor state (the images, the crop and the saved result). */
val RemoveBackgroundMainEditorViewModel.mainUiFlow: MutableStateFlow<MainEditorUiModel>
    get() = editorState

/** The picture being edited. */
val MainEditorUiModel.originalBitmap: Bitmap?
    get() = editingBitmap

/** Set while a saved image waits for the screen's saved-image popup. */
val MainEditorUiModel.isSaved: Boolean
    get() = shouldShowSaveImagePopup

/** The last saved image. */
val MainEditorUiModel.saveResult: SaveImageResult?
    get() = saveImageResult

/** The saves left today (null until known). */
val MainEditorUiModel.counter: Int?
    get() = availableSaveCount

/** The state with a new saved result and popup flag, everything else kept. */
fun MainEditorUiModel.copy(
    saveResult: SaveImageResult? = saveImageResult,
    isSaved: Boolean = shouldShowSaveImagePopup,
): MainEditorUiModel = MainEditorUiModel(
    editingBitmap, maskBitmap, cropRect, editingBitmapPath, maskBitmapPath, brushMode, saveResult, isSaved, availableSaveCount,
)

/** Shows the progress overlay. */
fun RemoveBackgroundMainEditorViewModel.resetProgress() = RemoveBackgroundMainEditorViewModel.showProgress(this)

/** Hides the progress overlay. */
fun RemoveBackgroundMainEditorViewModel.clearProgress() = RemoveBackgroundMainEditorViewModel.hideProgress(this)

/** Path of the mask last applied (a PNG in the cache). */
val RemoveBackgroundMainEditorViewModel.lastMaskUri: String?
    get() = lastMaskPath

/** The image work of the save jobs. */
val RemoveBackgroundMainEditorViewModel.repository: MainEditorRepository
    get() = MainEditorRepository(removeBgRepository, imageProcessor)

/** Sends [event] (a failure, with its error [code]) to the screen. */
fun RemoveBackgroundMainEditorViewModel.emitIdle(@Suppress("UNUSED_PARAMETER") code: Int, event: MainEditorEvent) {
    session.send(event)
}

/** Counts a save of [tool] against its daily limit. */
suspend fun RemoveBackgroundMainEditorViewModel.increaseCounter(tool: String) = increaseModuleCounter(tool)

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
        val area = Rect(cropRect)
        if (!area.intersect(0, 0, cut.width, cut.height) || area.isEmpty) {
            cut.recycle()
            return null
        }
        val cropped = Bitmap.createBitmap(cut, area.left, area.top, area.width(), area.height())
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
    val result = Bitmap.createBitmap(original.width, original.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(result)
    canvas.drawBitmap(original, 0f, 0f, null)
    val paint = Paint(Paint.FILTER_BITMAP_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) }
    canvas.drawBitmap(mask, Rect(0, 0, mask.width, mask.height), Rect(0, 0, original.width, original.height), paint)
    return result
}
