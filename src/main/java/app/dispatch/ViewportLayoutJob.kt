/*
 * Stores the input bounds' centre on the owner's node state, then listens for taps and presses
 * with handlers built from that node.
 */
package app.dispatch

import androidx.compose.foundation.gestures.detectTapAndPress
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.center
import androidx.compose.ui.unit.toOffset
import app.dispatch.e0_2
import app.dispatch.e_2
import app.dispatch.f0_2

suspend fun viewportLayoutJob(value: PointerInputScope, owner: e_2) {
    // Throws ClassCastException when owner is not an f0_2.
    val node = owner as f0_2
    // keep the centre of the input bounds on the node
    node.s.c = value.size.center.toOffset()
    value.detectTapAndPress(
        onPress = e0_2(node, null),
        onTap = r.n_2(node, 5)
    )
}
