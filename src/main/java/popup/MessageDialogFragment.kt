/*
 * A confirmation dialog without a title bar whose text comes from four string properties the
 * caller sets before showing it. The view binding is inflated lazily on first access, so
 * onCreateView and onViewCreated use the same instance. onViewCreated copies the strings into the
 * views and gives both buttons a click listener that holds this fragment and a button index.
 */
package popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import ixvelio.app.remove.databinding.DialogConfirmBinding as MessageDialogBinding
import ixvelio.app.remove.R

class MessageDialogFragment : DialogFragment() {
    /**
     * Inflated without a parent, so the root stays detached until onCreateView returns it.
     */
    val viewBindingLazy = lazy {
        val inflater = layoutInflater
        var container: ViewGroup? = null
        val binding = MessageDialogBinding.inflate(inflater, container, false)
        binding
    }

    val binding get() = viewBindingLazy.value

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet)
        // Back presses and outside taps do not dismiss the dialog.
        setCancelable(false)
        return binding.root
    }

    var title: String = ""
    var message: String = ""
    var positiveText: String = ""
    var negativeText: String = ""
    var onPositiveClick: (() -> Unit)? = null
    var onNegativeClick: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        fun applyArguments() = binding.run {
            // An empty title hides the title view instead of showing a blank line.
            if (title.isNotEmpty()) titleView.text = title
            else titleView.visibility = View.GONE
            messageView.text = message
            positiveView.text = positiveText
            negativeView.text = negativeText
        }

        fun handleListener() = binding.apply {
            // Index 0 marks the positive button and index 1 marks the negative button for the
            // shared listener class.
            positiveButton.setOnClickListener(ConfirmPopupClickListener(this@MessageDialogFragment, 0))
            negativeButton.setOnClickListener(ConfirmPopupClickListener(this@MessageDialogFragment, 1))
        }
        super.onViewCreated(view, savedInstanceState)

        applyArguments()
        handleListener()
    }
}
