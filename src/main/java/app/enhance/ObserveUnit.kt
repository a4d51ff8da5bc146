/*
 * Rebuilds the shown image by layering the chosen face crops onto the enhanced image one face at a
 * time. Each applyFace returns a new path that the next face builds on, and busy brackets the
 * whole run.
 */
package app.enhance

import kotlinx.coroutines.CoroutineScope

/**
 * Applies to the enhanced image, for each face id in [faceModels], that face's enhanced crop of
 * the model given there; the result becomes the shown image.
 */
class ObserveUnit(
    private val viewModel: EnhanceViewModel,
    private val faceModels: Map<String, Int>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.busy.emit(true)
        var path = viewModel.filePath ?: ""
        for ((faceId, model) in faceModels) {
            // A face not found in openFace, a model index past the end of that face's crops, or a
            // crop that fails to load is skipped without notice.
            val face = viewModel.openFace.firstOrNull { it.faceId == faceId } ?: continue
            val url = face.faces?.getOrNull(model) ?: continue
            val bitmap = viewModel.loadBitmapFromCoilSuspend(url) ?: continue
            path = viewModel.getBitmapHandler().applyFace(
                path, bitmap, (face.box ?: emptyList()).toList(), viewModel.faceSize, bitmap.width, bitmap.height
            )
        }
        // If filePath is null and no face was applied, path stays empty and nothing is emitted.
        if (path.isNotEmpty()) viewModel.bitmapResult.emit(path)
        viewModel.busy.emit(false)
    }
}
