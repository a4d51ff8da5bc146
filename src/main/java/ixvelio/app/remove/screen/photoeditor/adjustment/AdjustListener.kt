/*
 * Hands the host the full list of adjust controls each time one control's value changes.
 */
package ixvelio.app.remove.screen.photoeditor.adjustment

/** Told when a control of the adjust menu moves; [items] are all controls with their values. */
interface AdjustListener {
    fun applyAdjustItems(items: List<AdjustItem>)
}
