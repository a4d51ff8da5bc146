/*
 * Fills a node's accessibility semantics for a scroll container. It marks the node as a traversal
 * group and publishes a scroll range on the vertical or horizontal axis. When enabled, it also
 * adds a scroll-by action. The range's position and maximum come from ScrollStateCheck functions
 * built over the same scroll state.
 */
package app.dispatch

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.ScrollAxisRange
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.horizontalScrollAxisRange
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.verticalScrollAxisRange
import kotlinx.coroutines.CoroutineScope

class ScrollSemanticsApplier(
    val reverseScrolling: Boolean,
    val vertical: Boolean,
    val enabled: Boolean,
    val scrollState: ScrollState,
    val scope: CoroutineScope,
) : Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(
        semanticsPropertyReceiver: SemanticsPropertyReceiver
    ){
        SemanticsProperties.IsTraversalGroup.setValue(
            semanticsPropertyReceiver,
            SemanticsPropertyReceiver::isTraversalGroup,
            true
        )

        // Position and maximum are passed as functions with selectors 0 and 1, so they are read
        // whenever the range is queried rather than fixed at this point.
        val scrollAxisRange = ScrollAxisRange(
            ScrollStateCheck(scrollState, 0) as () -> Float,
            ScrollStateCheck(scrollState, 1) as () -> Float,
            reverseScrolling
        )
        if (vertical) {
            SemanticsProperties.VerticalScrollAxisRange.setValue(
                semanticsPropertyReceiver,
                SemanticsPropertyReceiver::verticalScrollAxisRange,
                scrollAxisRange
            )
        } else {
            SemanticsProperties.HorizontalScrollAxisRange.setValue(
                semanticsPropertyReceiver,
                SemanticsPropertyReceiver::horizontalScrollAxisRange,
                scrollAxisRange
            )
        }

        // A disabled container still reports its range but offers no scroll action.
        if (!enabled) return

        val scrollAction = scrollByAction(scope, scrollState, vertical)
        val scrollByKey = SemanticsActions.ScrollBy
        // A null label leaves the action without custom text; scrollByAction builds the handler
        // from the scope, the scroll state and the axis.
        val action = AccessibilityAction(null, scrollAction)

        semanticsPropertyReceiver[scrollByKey] = action

    }

}
