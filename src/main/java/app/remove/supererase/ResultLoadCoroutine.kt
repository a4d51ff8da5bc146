/*
 * Runs loadResult on the IO dispatcher, ignoring its return value, and only after it finishes sets
 * loaded to true.
 */
package app.remove.supererase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun SuperEraseResultViewModel.`resultLoad`() {
    withContext(`Dispatchers`.IO) {
        repository.`loadResult`()
    }
    uiState.update { cUiState ->
        cUiState.copy(loaded = true)
    }
}
