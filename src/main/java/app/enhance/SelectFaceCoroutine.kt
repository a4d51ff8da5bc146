/*
 * Checks that the picked face is still in openFace, comparing its numeric id as a string, then
 * lets selectFace apply the change using currentFace. A face that is not in openFace does nothing.
 */
package app.enhance

import kotlinx.coroutines.CoroutineScope

/** One face was picked: the model chosen last is applied to that face alone. */
class SelectFaceCoroutine(private val viewModel: EnhanceViewModel, private val face: Face) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // selectFace reads the picked face from the view model's current selection, which is [face].
        if (viewModel.openFace.any { it.faceId == face.id.toString() }) {
            viewModel.selectFace(viewModel.currentFace)
        }
    }
}
