/*
 * Shows a network-error dialog that has no title, cannot be cancelled, and sits on a rounded
 * background. The caller sets errorType before the view is created. INTERNET keeps the layout's
 * own image and text, and API swaps in the server-error image and the unknown-error strings.
 */
package popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.listener.ClickHandler
import ixvelio.app.remove.databinding.ErrorPopupBinding
import ixvelio.app.remove.R

class ErrorPopupDialog : DialogFragment() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * The binding inflates R.layout.error_popup. Because it
     * is lazy, the same view is reused.
     */
    private val binding by lazy { ErrorPopupBinding.bind(layoutInflater.inflate(R.layout.error_popup, null, false)) }
    /**
     * This is read only in onViewCreated, so it must be set before the dialog is shown; changing
     * it later does not update a view that already exists.
     */
    var errorType : NetworkErrorType = NetworkErrorType.INTERNET

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, because the dialog that uses it is built after
        // this.
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet)
        // Back presses and taps outside do not close the dialog, so closing is left to code such
        // as the button handler.
        isCancelable = false
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (errorType == NetworkErrorType.API) {
            binding.imgMain.setImageResource(R.drawable.ic_server_error)
            binding.tvTitle.text = getString(R.string.popup_error_unknown_title)
            binding.tvContent.text = getString(R.string.popup_error_unknown_body)
        }
        // The button click goes to ClickHandler with this dialog and case 14.
        binding.vGoSetting.setOnClickListener(ClickHandler(this, 14))
    }
}
