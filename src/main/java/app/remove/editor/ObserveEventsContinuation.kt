package app.remove.editor

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import ixvelio.app.remove.screen.editor.RemoveObjectActivity

suspend fun RemoveObjectActivity.observeEvents() {
    // Each event is mapped through Event.get, and a newer event cancels handling of the previous
    // one.
    tl.f0_2.i(viewModel.eventsFlow.map { Event.get(it) })
        .collectLatest(EventCollector(this))
}
