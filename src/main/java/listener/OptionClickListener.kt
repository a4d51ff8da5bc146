/*
 * Forwards a view click to the enhance activity. One listener class serves many options, told
 * apart by kind, and index is passed to selectModel unchanged.
 */
package listener

import android.view.View
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity

/**
 * Click on one of the enhance screen's model options: [kind] 1 picks the face model [index]
 * (0-based) for the image or the selected face.
 */
class OptionClickListener(
    private val activity: EnhanceImageActivity,
    private val index: Int,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> activity.selectModel(index)
        }
    }
}
