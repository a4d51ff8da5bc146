/*
 * Sends mapped view model events to the activity. Back-to-back duplicates are dropped, and a newer
 * event cancels any handling still in progress.
 */
package app.remove.editor

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import ixvelio.app.remove.screen.editor.RemoveObjectActivity

suspend fun RemoveObjectActivity.observeEvents() {
    viewModel.eventsFlow.map { Event.get(it) }.distinctUntilChanged()
        .collectLatest(EventCollector(this))
}
