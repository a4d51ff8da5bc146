package app.dispatch

import app.dispatch.d0_2
import w.o_2
import w.p_2

// Emits the interaction that follows the given one through the node's interaction source
suspend fun collectPlanJob(viewModel: d0_2, event: o_2) {
    // Wraps the given event in p_2 before emitting it.
    viewModel.p.emit(p_2(event))
}
