/*
 * Connects the view model's event stream to the editor screen: eventsFlow exposes it, Event.get
 * returns each event unchanged, and EventCollector passes it to the activity's onEvent.
 */
package app.remove.editor

import app.event.UiEvent
import ixvelio.app.remove.screen.editor.RemoveObjectActivity
import kotlinx.coroutines.flow.StateFlow

/** The events the view model posts to the remove editor's screen. */
val RemoveObjectViewModel.eventsFlow: StateFlow<UiEvent>
    get() = eventFlow

/** Reads an event the view model posted; events are posted as they are, so each is its own content. */
object Event {
    @JvmStatic
    fun get(event: UiEvent): UiEvent = event
}

/** Hands each event to the remove editor's screen. */
class EventCollector(private val activity: RemoveObjectActivity) : suspend (UiEvent) -> Unit {
    override suspend fun invoke(value: UiEvent) {
        activity.onEvent(value)
    }
}
