package ixvelio.app.remove.screen.picker

import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import app.state.PickState

/**
 * Handles the selection only after isLoadingState first becomes true; returns at once if it is
 * already true.
 */
internal suspend fun collectSelection(activity: ImagePickerActivity, state: PickState) {
    // Suspends until the loading flag has been set
    activity.getViewModel()
        .isLoadingState
        .filter { it }
        .first()
    activity.handleSelection(state)
}
