/*
 * Serves AutoAiToolView sizes through one function type: index 0 yields collapsedHeight, index 1
 * yields expandedHeight, and any other index builds an ExpandCollapseAnimator fed by two suppliers
 * of indices 0 and 1.
 */
package app.ixvelio.ui

import ixvelio.app.remove.customview.AutoAiToolView

class AutoAiToolFloatSupplier(
    private val view: AutoAiToolView,
    private val index: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                if (index == 0) view.collapsedHeight else view.expandedHeight
            }
            1 -> {
                if (index == 0) view.collapsedHeight else view.expandedHeight
            }
            else -> {
                ExpandCollapseAnimator(
                    view,
                    AutoAiToolFloatSupplier(view, 0),
                    AutoAiToolFloatSupplier(view, 1)
                )
            }
        }
    }
}
