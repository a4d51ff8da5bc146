/*
 * Shows a centered confirmation dialog that cannot be cancelled and has two buttons. The first
 * button runs the optional callback and then dismisses the dialog. The second button only
 * dismisses it. The caller sets callback before showing.
 */
package popup

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import ixvelio.app.remove.databinding.DialogPermissionBinding as PermissionPopupBinding
import ixvelio.app.remove.R

class PermissionPopup : DialogFragment() {

    val binding by lazy { PermissionPopupBinding.inflate(layoutInflater) }
    var callback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = binding.run {
        // Sets the rounded sheet drawable as the window background when a dialog exists; the safe
        // calls skip this otherwise.
        dialog?.apply { window?.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet) }
        // Back presses and outside touches are ignored, so only the two buttons close the dialog.
        isCancelable = false
        root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.firstButton.setOnClickListener { _ ->
            callback?.invoke()
            dismiss()
        }
        binding.secondButton.setOnClickListener { _ ->
            dismiss()
        }
    }

    companion object {
        const val ZERO = 0
    }
}
