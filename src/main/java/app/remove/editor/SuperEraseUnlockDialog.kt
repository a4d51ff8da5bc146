/*
 * Shows the unlock-success dialog without a title, in the CenterDialog style. On creation it
 * launches AppStartupJob to store the startup flag. The view is inflated by hand and checked for
 * its OK button before being bound. Once the view exists, the OK button gets a ClickHandler.
 */
package app.remove.editor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import ixvelio.app.remove.databinding.DialogSuperEraseUnlockSuccessBinding
import app.listener.ClickHandler
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.launch
import ixvelio.app.remove.R

class SuperEraseUnlockDialog : DialogFragment() {
    /**
     * Set in onCreateView and read in onViewCreated. It stays null if no view was made, and then
     * the safe calls there do nothing.
     */
    private var binding: DialogSuperEraseUnlockSuccessBinding? = null

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
        // Runs in the fragment's lifecycle scope, so the write is cancelled if the dialog is
        // destroyed before it finishes.
        this@SuperEraseUnlockDialog.lifecycleScope.launch {
            AppStartupJob()()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet)
        val view = inflater.inflate(R.layout.dialog_super_erase_unlock_success, container, false)
        // The button is only checked for here; bind finds it again.
        val buttonOk = ViewBindings.findChildViewById<MaterialButton>(view, R.id.button_ok)
        if (buttonOk == null) {
            val missingId = view.resources.getResourceName(R.id.button_ok)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val root = view as LinearLayout
        binding = DialogSuperEraseUnlockSuccessBinding.bind(root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The handler is given this fragment, so it can act on the dialog.
        binding?.buttonOk?.setOnClickListener(
            ClickHandler(
                this, 17
            )
        )
    }
}
