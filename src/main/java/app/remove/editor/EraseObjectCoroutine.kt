package app.remove.editor

import android.graphics.Bitmap
import ixvelio.app.remove.network.model.CustomResult

internal suspend fun eraseObject(
    viewModel: RemoveObjectViewModel,
    bitmap: Bitmap,
    maskId: List<String>,
    shouldIncludeSelectedOids: Boolean,
    shouldIncludeRemovedOids: Boolean
) {
    // With the check failing, error 1600 is reported and no request is made.
    if (!com.facebook.appevents.j_2.Z(viewModel.context)) {
        viewModel.emitError(1600, ErrorCallback.instance)
    } else {
        val uiState = viewModel.uiStateFlow
        val shouldRemoveWires =
            uiState.value.isTextRemoved && uiState.value.isWireRemoved
        // An empty string is sent while no result session has been recorded yet.
        val sessionId = viewModel.lastResultSession ?: ""
        // The latest history entry's session wins; the view model's own session id is used only
        // when history is empty.
        val sessionIdLocal =
            ba.n_2.U(viewModel.editHistory.items)?.sessionId ?:
            viewModel.sessionId
        val prevMask = viewModel.maskState.value
        // An original image has no previous mask reference, so null is sent for it.
        val prevMaskRef: String? = ba.n_2.U(viewModel.editHistory.items)?.let {
            if (it.isOriginal) null else { it.imageRef }
        }
        val removeOids =
            uiState.value.objectIds ?: emptyList()
        val removedMasks = viewModel.removedMasks

        // Selected and removed oids are only sent once, when requested and not empty
        val selectedOids = uiState.value.selectedOids
        val selectedOidsParam =
            if (selectedOids != null && shouldIncludeSelectedOids &&
                !uiState.value.selectedOidsUsed && selectedOids.length > 0
            ) selectedOids else null
        val removedOids = uiState.value.removedOids
        val removedOidsParam =
            if (removedOids != null && shouldIncludeRemovedOids &&
                !uiState.value.removedOidsUsed && removedOids.length > 0
            ) removedOids else null

        // Arguments are positional, so their order must match the repository signature.
        val result = viewModel.repository.eraseObject(
            sessionIdLocal,
            prevMask,
            prevMaskRef,
            bitmap,
            selectedOidsParam,
            removedOidsParam,
            shouldRemoveWires,
            sessionId,
            removeOids,
            emptyList(),
            maskId,
            removedMasks
        )
        when (result) {
            is CustomResult.Success -> {

                viewModel.apply {
                    val response = result.data.response
                    val resultSessionId = response.sessionId
                    // Only the first session id returned is kept; later responses never overwrite
                    // it.
                    if (resultSessionId != null && lastResultSession == null) {
                        lastResultSession = resultSessionId
                    }
                    val mask = result.data.mask
                    // A response without a mask leaves the current mask flow value unchanged.
                    if (mask != null) {
                        maskFlow.emit(mask)
                    }
                    recordEraseResult(
                        response,
                        result.data.objects,
                        shouldIncludeSelectedOids,
                        shouldIncludeRemovedOids
                    )
                    trackFirstProcessed()
                }
            }

            is CustomResult.Error -> {
                // Errors are reported with the repository's own code, unlike the fixed 1600 above.
                viewModel.emitError(result.errorCode, ErrorCallback.instance)
            }
        }

    }
}
