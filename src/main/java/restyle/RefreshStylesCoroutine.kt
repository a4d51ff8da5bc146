/*
 * Refreshes the restyle style list. It first updates the UI state with the flags used before the
 * request, then runs fetchStyles inside NetworkRequests.safeApiCall. On success it stores the
 * styles; on error it passes the error code and RestyleNone to the view model's handleError.
 */
package restyle

import app.network.NetworkRequests
import ixvelio.app.remove.data.RestyleEffectsResponse
import ixvelio.app.remove.network.model.CustomResult

internal suspend fun refreshStyles(viewModel: RestyleViewModel) {
    val stateFlow = viewModel.uiState
    // Compare-and-set loop: it retries if another writer changed the state between the read and
    // the update, so no concurrent change is lost.
    while (true) {
        val value = stateFlow.value
        if (stateFlow.compareAndSet(value, RestyleUiState.copy(value as RestyleUiState, null, null, null, null, null, false, true, null, null, 959))) break
    }
    val styleResult = NetworkRequests.safeApiCall { fetchStyles(viewModel) }
    // Any result other than Success or Error leaves the state as it was set before the request.
    if (styleResult is CustomResult.Success) {
        while (true) {
            val value = stateFlow.value
            // A null style list is stored as an empty list.
            val styles = (styleResult.data as RestyleEffectsResponse).styles
            if (stateFlow.compareAndSet(
                    value,
                    RestyleUiState.copy(
                        value as RestyleUiState, null, null, null,
                        styles ?: emptyList<Any>(),
                        null, false, false, null, null, 951
                    )
                )
            ) break
        }
    } else if (styleResult is CustomResult.Error) {
        val errorCode = styleResult.errorCode
        val noneStyle = RestyleNone.instance
        viewModel.handleError(errorCode, noneStyle)
    }
}
