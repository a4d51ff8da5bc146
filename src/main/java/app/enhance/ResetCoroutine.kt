/*
 * Re-emits filePath to bitmapResult, which replaces any face-applied preview. A null or empty
 * filePath leaves the shown image as it is.
 */
package app.enhance

import kotlinx.coroutines.CoroutineScope

/** Back to the whole image: the enhanced image with every face's current model is shown again. */
class ResetCoroutine(private val viewModel: EnhanceViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.filePath?.takeIf { it.isNotEmpty() }?.let { viewModel.bitmapResult.emit(it) }
    }
}
