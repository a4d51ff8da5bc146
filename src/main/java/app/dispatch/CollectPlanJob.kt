package app.dispatch

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction

// Emits the interaction that follows the given one through the node's interaction source
suspend fun collectPlanJob(viewModel: MutableInteractionSource, event: PressInteraction.Press) {
    // Wraps the given event in p_2 before emitting it.
    viewModel.emit(PressInteraction.Release(event))
}
