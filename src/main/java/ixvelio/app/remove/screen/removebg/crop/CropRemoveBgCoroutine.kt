/*
 * Turns a crop rectangle into cropped edit and mask bitmaps. It loads the preview and source
 * images in parallel, clamps the rectangle to the preview, and crops both images in parallel. It
 * then saves both results in parallel and stores the bitmaps, rectangle and saved paths in the
 * view model state. A missing input or a failed crop is reported through emitEvent instead of a
 * state update.
 */
package ixvelio.app.remove.screen.removebg.crop

import android.graphics.Rect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.updateAndGet
import progress.ProgressLoading
import kotlin.math.max
import kotlin.math.min

class CropRemoveBgCoroutine(
    private val rect: Rect?,
    private val viewModel: CropViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val previewImage = scope.async { viewModel.loadPreviewImage() }
        val originPreviewImage = scope.async { viewModel.loadSourceImage() }
        val preview = previewImage.await()
        val source = originPreviewImage.await()
        // A null rect also lands here, so ExpandState can be built with null.
        if (preview == null || source == null || rect == null) {
            viewModel.emitEvent(1400, ExpandState(rect))
        } else {
            viewModel.stateFlow.updateAndGet {
                it.copy(progress = ProgressLoading(0))
            }
            // Keep the crop rectangle inside the preview bitmap
            rect.set(
                max(rect.left, 0),
                max(rect.top, 0),
                min(preview.width, rect.right),
                min(preview.height, rect.bottom)
            )
            // rect was clamped in place above, so the caller's Rect changes too; e.g. (-5, 10,
            // 1200, 900) on a 1080-wide, 1920-tall preview becomes (0, 10, 1080, 900), and the
            // source crop uses those same bounds.
            val croppedBitmap = scope.async {
                viewModel.cropBitmapRegion(preview, rect)
            }
            val maskedBitmap = scope.async {
                viewModel.previewCropBitmap(source, rect)
            }
            val cropped = croppedBitmap.await()
            val masked = maskedBitmap.await()
            if (cropped == null || masked == null) {
                viewModel.emitEvent(1400, ExpandState(rect))
            } else {
                val editPath =
                    scope.async {
                        viewModel.saveEditBitmap(cropped)
                    }
                val maskPath =
                    scope.async {
                        viewModel.saveMaskBitmap(masked)
                    }
                // Both saves run concurrently, and the state update waits for both paths.
                viewModel.stateFlow.updateAndGet {
                    it.copy(
                        croppedBitmap = cropped,
                        maskedBitmap = masked,
                        cropRect = rect,
                        editPath = editPath.await(),
                        maskPath = maskPath.await()
                    )
                }
            }
            // Runs after either branch. sameAs compares pixel content, so the original is kept
            // when the crop returned an identical bitmap, while a null crop never matches and the
            // original is still recycled.
            if (!preview.sameAs(cropped)) {
                preview.recycle()
            }
            if (!source.sameAs(masked)) {
                source.recycle()
            }
            // Progress is cleared even after a failed crop; the early null-input branch never set
            // it.
            viewModel.stateFlow.updateAndGet {
                it.copy(progress = null)
            }
        }
    }
}
