package app.event

/** One-off events the remove-object view model posts to its screen. */
sealed interface UiEvent

/** Nothing to handle; the starting value. */
object IdleEvent : UiEvent

/** An erase finished and its result is the current image. */
object EraseSuccessEvent : UiEvent

/** No connection: the selection stays as it is and the scan is not started. */
object SelectionStateEvent : UiEvent

/** The selected objects were removed from the selection. */
object SelectionRemovedEvent : UiEvent

/** Every edit was undone back to the original photo. */
object AllReverted : UiEvent

/** The photo could not be loaded. */
object ImageLoadError : UiEvent

/** A request failed for lack of network. */
object NetworkError : UiEvent

/** A redone edit is the current image again. */
object RedoApplied : UiEvent
