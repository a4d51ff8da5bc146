/*
 * Holds removing true for three seconds, then clears it and sets showSaved in one update, so the
 * loading dialog closes as navigation starts.
 */
package app.remove.supererase

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun SuperEraseEditorViewModel.`scanStatus`() {
    uiState.update { cUiState ->
        cUiState.copy(removing = true)
    }
    `delay`(3000)
    uiState.update { cUiState ->
        cUiState.copy(removing = false, showSaved = true)
    }
}
