/*
 * Every state without data is a singleton object, so a receiver can test it with is or by
 * identity, and a when over the sealed class can be exhaustive. Only MessageState carries data.
 * Because it is a data class, two of them are equal when the visibility flag and the list of
 * resource ids both match.
 */
package screenstate

/**
 * What the remove-object screen shows next, as its view model reports it: the scan found nothing
 * (EmptyState) or something (ContentState), the controls need a refresh (Reload/Refresh/Update),
 * the drawing is cleared (ClearState), a tool was picked, the result was saved, something failed,
 * loading ended, or the status messages change (MessageState).
 */
sealed class ScreenState

object IdleState : ScreenState()

object EmptyState : ScreenState()

object ContentState : ScreenState()

object ReloadState : ScreenState()

object RefreshState : ScreenState()

object UpdateState : ScreenState()

object ClearState : ScreenState()

object ToolSelectedState : ScreenState()

object SaveState : ScreenState()

object ErrorState : ScreenState()

object LoadingFinishedState : ScreenState()

/** The status messages (string resources) to show, or to hide when [visible] is false. */
data class MessageState(
    @JvmField val visible: Boolean,
    @JvmField val messageResIds: List<Int>,
) : ScreenState()
