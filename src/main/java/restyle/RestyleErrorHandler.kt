/*
 * Failure path of a restyle action. It rebuilds the UI state from the current one in a
 * compare-and-set loop, so a state written by another caller between the read and the set is
 * retried, not overwritten. Only the RestyleStyle check decides whether the selection is cleared.
 * The code reaches emitError only once the new state is in place.
 */
package restyle

import action.RestyleAction

/**
 * Ends a failed restyle call: loading stops, the error code stays in the screen state and is
 * reported to the screen (error popup). A style that could not be applied is deselected; a failed
 * style list ([RestyleNone]) keeps the selection.
 */
suspend fun RestyleViewModel.handleError(errorCode: Int, action: RestyleAction) {
    while (true) {
        val value = uiState.value as RestyleUiState
        val selectedStyle = if (action is RestyleStyle) "" else value.selectedStyle
        // The constructor is used because copy has no errorCode parameter.
        val next = RestyleUiState(
            value.originalImagePath, value.restyledImagePath, selectedStyle, value.availableStyles,
            value.saveResult, value.saved, false, null, errorCode, value.availableSaveCount
        )
        if (uiState.compareAndSet(value, next)) break
    }
    emitError(errorCode, null)
}
