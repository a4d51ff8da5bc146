/*
 * Loads the object's bitmap and then its mask on the IO dispatcher, one after the other, and sets
 * both in one uiState update so a collector never sees only one.
 */
package app.remove.supererase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun SuperEraseResultViewModel.`maskBitmap`(`objectIndex`: kotlin.Int) {
    val firstBitmap = withContext(`Dispatchers`.IO) {
        repository.`loadBitmap`(`objectIndex`)
    }
    val maskBitmap = withContext(`Dispatchers`.IO) {
        repository.`buildMaskBitmap`(`objectIndex`)
    }
    uiState.update { cUiState ->
        cUiState.copy(firstBitmap = firstBitmap, maskBitmap = maskBitmap)
    }
}
