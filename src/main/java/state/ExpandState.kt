/*
 * Three states are singletons. Loading is a data class, so two Loading values are equal exactly
 * when their message id lists match.
 */
package state

/**
 * Scan status of the remove-object editor: nothing found (None), scanning with the messages to
 * show (Loading), results ready (Ready), or the status panel put away (Hidden).
 */
sealed class ExpandState {
    object None : ExpandState()

    data class Loading(val runningMessage: List<Int>) : ExpandState()

    object Ready : ExpandState()

    object Hidden : ExpandState()
}
