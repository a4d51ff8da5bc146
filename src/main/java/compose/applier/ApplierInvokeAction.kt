/*
 * Stores a node insertion as a three-argument callback: invoking it passes the stored node index,
 * insert position and count to the applier and leaves the other two arguments unused.
 */
package compose.applier

import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function3

class ApplierInvokeAction(
    val applierNodeIndex: Int,
    val insertIndex: Int,
    val count: Int,
): Lambda<Unit>(3), Function3<ViewportViewModel, SlotTable, RememberManager, Unit>{
    override fun invoke(applier: ViewportViewModel, slots: SlotTable, rememberManager: RememberManager) {
        applier.insertNodes(applierNodeIndex, insertIndex, count)
    }
}
