/*
 * Builds the mask bitmap for one object id on the IO dispatcher, then replaces the mask flow's
 * value with it.
 */
package app.remove.editor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun updateBitmap(
    oid: String,
    viewModel: RemoveObjectViewModel
) {
    val bitmap = withContext(Dispatchers.IO) {
        viewModel.createMaskBitmap(oid)
    }
    viewModel.maskFlow.update { bitmap }
}
