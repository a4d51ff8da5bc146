/*
 * Applies window insets to the save-finish dialog layout. The status bar view takes the top inset
 * as its height, and the content layout takes the bottom inset as its bottom margin. The same
 * insets object is returned without being consumed, and both views must sit inside a LinearLayout
 * for the casts to succeed.
 */
package popup

import android.view.View
import android.view.WindowInsets
import android.widget.LinearLayout
import ixvelio.app.remove.databinding.DialogSaveFinishBinding

class StatusBarInsetsListener(val binding: DialogSaveFinishBinding) :
    View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        fun DialogSaveFinishBinding.controlSystemBar() {
            fun View.fixWindowInsetTop() {
                val statusBarLayoutParam = layoutParams as LinearLayout.LayoutParams

                // When the top inset is zero, the view keeps its existing height instead of
                // collapsing.
                if (insets.systemWindowInsetTop != 0) statusBarLayoutParam.height = insets.systemWindowInsetTop
                layoutParams = statusBarLayoutParam
            }

            fun View.fixWindowInsetBottom() {
                val layoutParams = layoutParams as LinearLayout.LayoutParams
                layoutParams.bottomMargin = insets.systemWindowInsetBottom
                this.layoutParams = layoutParams
            }

            statusBar.fixWindowInsetTop()
            contentLayout.fixWindowInsetBottom()
        }

        return insets.apply {
            binding.controlSystemBar()
        }
    }

}
