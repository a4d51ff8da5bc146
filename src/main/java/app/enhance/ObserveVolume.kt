/*
 * Builds the face strip state from openFace. Each face gets its crop for the given model, and the
 * largest crop count across all faces becomes the number of models offered.
 */
package app.enhance

import app.coroutine.PreferenceHelper
import kotlinx.coroutines.CoroutineScope

/**
 * Fills the face strip with each detected face's enhanced crop of the model [model]. Free users
 * may pick only the first face; [allSelectable] (after buying premium) opens every face.
 */
class ObserveVolume(
    private val viewModel: EnhanceViewModel,
    private val model: Int,
    private val allSelectable: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val open = allSelectable || PreferenceHelper.isPremium()
        // A face is left out if its id is not numeric, it has no crop at model, or its crop fails
        // to load. index still counts left-out faces, so index 0 is always the first face in
        // openFace, even when that face was dropped.
        val faces = viewModel.openFace.mapIndexedNotNull { index, face ->
            val faceId = face.faceId?.toIntOrNull() ?: return@mapIndexedNotNull null
            val url = face.faces?.getOrNull(model) ?: return@mapIndexedNotNull null
            val bitmap = viewModel.loadBitmapFromCoilSuspend(url) ?: return@mapIndexedNotNull null
            FaceWithBitmap(faceId, bitmap, open || index == 0)
        }
        // Example: faces with 3 crops, 5 crops and none give 5. An empty openFace gives 0.
        val modelCount = viewModel.openFace.maxOfOrNull { it.faces?.size ?: 0 } ?: 0
        viewModel.additionBoxes.emit(AdditionalFaceState(modelCount, faces))
    }
}
