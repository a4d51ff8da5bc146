/*
 * Runs one of two pad view actions as a callback: mode 0 invokes onBrushChange when it is set, and
 * any other mode calls updateSnapImagePosition.
 */
package app.ixvelio.ui

import ixvelio.app.remove.customview.IxveLioPadView

class PadBrushChangeAction(
    private val padView: IxveLioPadView,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                if (mode == 0) padView.onBrushChange?.invoke() else padView.updateSnapImagePosition()
            }
            else -> {
                if (mode == 0) padView.onBrushChange?.invoke() else padView.updateSnapImagePosition()
            }
        }
    }
}
