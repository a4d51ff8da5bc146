package app.purchase

import ixvelio.app.remove.screen.removebg.saveBitmapToGallery
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import app.data.model.SaveImageResult
import app.network.ApiService
import app.remove.editor.ImageQuality
import appcontext.AppContextHolder
import detection.DetectionResult
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.EraseObjectModel
import ixvelio.app.remove.network.model.EraseObjectResponse

/**
 * The remove tool's repository (a Koin single): its server calls (scan, erase) and the shared
 * image helper whose working copy they upload.
 */
class CacheManager(val apiService: ApiService, val imageProcessor: ImageProcessor) {

    /**
     * Maps a scan box onto the preview bitmap when object thumbnails are cut; the scan answers in
     * the preview image's own pixels, so it is the identity.
     */
    val maskHelper = Matrix()

    /** Scans the photo (or the scan session [sessionId]) for objects, suggested ones first. */
    @Suppress("UNCHECKED_CAST")
    suspend fun scanObjects(sessionId: String?): CustomResult<DetectionResult> =
        ScanObjectProcessor(sessionId, this).process() as CustomResult<DetectionResult>

    /** Scans the photo (or the scan session [sessionId]) for text; the answer carries its mask. */
    @Suppress("UNCHECKED_CAST")
    suspend fun scanText(sessionId: String?): CustomResult<DetectionResult> =
        TextDetectionProcessor(sessionId, this).process() as CustomResult<DetectionResult>

    /** Scans the photo (or the scan session [sessionId]) for wires; the answer carries their mask. */
    suspend fun scanWire(sessionId: String?): CustomResult<DetectionResult> =
        when (val result = ScanObjectCall(sessionId, this).invoke()) {
            is CustomResult.Error -> result
            is CustomResult.Success -> CustomResult.Success(
                DetectionResult(
                    sessionId = result.data.id,
                    objects = emptyList(),
                    suggestIds = emptyList(),
                    mask = result.data.maskImageUrl,
                    hasResult = result.data.wireFlag,
                )
            )
        }

    /** Sends one erase request. */
    suspend fun eraseObject(model: EraseObjectModel): EraseObjectResponse = submitEraseRequest(model)

    /**
     * Saves the edited photo to the gallery: [image] is the newest erase result (the photo as
     * picked when nothing was erased yet). BEST keeps full quality; HIGH is a lighter JPEG.
     * [maskIds] are the masks erased on the way. Null when the photo could not be written.
     */
    fun removeObject(image: Bitmap?, maskIds: List<String>, quality: ImageQuality): SaveImageResult? {
        val bitmap = image ?: BitmapFactory.decodeFile(imageProcessor.inputImageFile().absolutePath) ?: return null
        val jpegQuality = if (quality == ImageQuality.BEST) 100 else 90
        return AppContextHolder.get().saveBitmapToGallery(bitmap, "remove_object", Bitmap.CompressFormat.JPEG, jpegQuality)
    }
}
