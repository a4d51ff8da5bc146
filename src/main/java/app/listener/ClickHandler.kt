package app.listener

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.DialogFragment
import popup.ErrorPopupDialog
import popup.NetworkErrorType

/** Click listener shared by the popups; [kind] picks what a tap does on [target]. */
class ClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            // Error popup button: a lost connection opens the system network settings; both
            // kinds of error close the popup.
            14 -> {
                val dialog = target as ErrorPopupDialog
                if (dialog.errorType == NetworkErrorType.INTERNET) {
                    val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                    if (intent.resolveActivity(dialog.requireContext().packageManager) != null) {
                        dialog.startActivity(intent)
                    }
                }
                dialog.dismissAllowingStateLoss()
            }
            // Tooltip close button.
            15 -> (target as PopupWindow).dismiss()
            // Confirmation button of a one-button dialog.
            else -> (target as DialogFragment).dismiss()
        }
    }
}
