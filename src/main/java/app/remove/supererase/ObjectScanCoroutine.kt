/*
 * Scans the image at objectIndex: it shows the bitmap with scanning on, waits, fetches detected
 * objects, crops each object's box into maskImageBase64, and publishes the sorted list with
 * scanning off.
 */
package app.remove.supererase

import android.graphics.RectF
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun SuperEraseEditorViewModel.`objectScan`(`objectIndex`: kotlin.Int) {
    val bitmap = withContext(`Dispatchers`.IO) {
        repository.`loadBitmap`(`objectIndex`)
    }
    uiState.update { cUiState ->
        cUiState.copy(bitmap = bitmap, scanning = true)
    }
    `delay`(2000)
    val scanResp = withContext(`Dispatchers`.IO) {
        repository.`scanObject`(`objectIndex`)
    } ?: return
    val bitmap2 = uiState.value.`bitmap` ?: return
    val nnObjects = scanResp.`objects`
    // A null suggestObjectIds counts as none; sortedByDescending is stable, so with areas 50
    // (suggested), 80 and 20 (suggested) the final order is 50, 20, 80.
    val suggestIdSet = (scanResp.`suggestObjectIds` ?: emptyList()).`toSet`()
    // larger objects first, then suggested objects ahead of the rest
    val sortedObjects = nnObjects
        .sortedByDescending { (it.box[2] - it.box[0]) * (it.box[3] - it.box[1]) }
        .sortedByDescending { it.`id` in suggestIdSet }
    for (`objectWithImageMask` in sortedObjects) {
        // box holds left, top, right and bottom, which is why the area above is (box[2] - box[0])
        // times (box[3] - box[1]).
        val boxRect = RectF(
            `objectWithImageMask`.box[0],
            `objectWithImageMask`.box[1],
            `objectWithImageMask`.box[2],
            `objectWithImageMask`.box[3]
        )
        `objectWithImageMask`.maskImageBase64 = ixvelio.app.remove.util.cropBoxToBase64(bitmap2, `boxMatrix`, boxRect)
    }
    uiState.update { cUiState ->
        cUiState.copy(
            objects = sortedObjects,
            suggestIds = scanResp.`suggestObjectIds` ?: emptyList(),
            scanning = false,
            showOnboarding = true
        )
    }
}
