/*
 * Builds a dialog fragment from public fields that callers set before show(). onCreate applies the
 * no-title CenterDialog style, and onCreateView inflates dialog_common and keeps its binding.
 * onViewCreated then copies the icon, title, message and both button actions into the views. Each
 * present button gets a DialogActionClickListener carrying this popup and the button's click id,
 * and an absent button is hidden. The binding exists only between onCreateView and onDestroyView,
 * and every dismissal is forwarded to the onDismiss callback.
 */
package popup

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import ixvelio.app.remove.R
import ixvelio.app.remove.databinding.DialogCommonBinding

/**
 * Centred popup with an optional icon, a title, a message and one or two buttons, each button a
 * [DialogActionListener] giving its label and action. Set the fields before show().
 */
class DialogActionPopup : DialogFragment() {

    @JvmField var title: String? = null
    @JvmField var message: CharSequence? = null
    /** Right-hand button (click id 0); null hides it. */
    @JvmField var positiveAction: DialogActionListener? = null
    /** Left-hand button (click id 1); null hides it. */
    @JvmField var negativeAction: DialogActionListener? = null
    /** Drawable shown above the title; null hides the icon. */
    @JvmField var iconRes: Int? = null
    /** Gravity of the message text. */
    @JvmField var messageGravity: Int = android.view.Gravity.CENTER
    /** Runs once the popup is dismissed, whichever way. */
    @JvmField var onDismiss: (() -> Unit)? = null

    private var binding: DialogCommonBinding? = null

    fun setTitle(title: String?) {
        this.title = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before onCreateDialog builds the dialog; set any later, it
        // has no effect on the dialog.
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The dialog already exists when onCreateView runs, so its window can take the rounded
        // background now. When the fragment is not shown as a dialog, dialog is null and the call
        // is skipped.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet)
        // Inflated without attaching, because the fragment adds the returned root itself.
        val binding = DialogCommonBinding.bind(inflater.inflate(R.layout.dialog_common, container, false))
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val icon = iconRes
        if (icon != null) binding.ivIcon.setImageResource(icon) else binding.ivIcon.visibility = View.GONE
        // An empty title hides the view just as a null one does.
        if (title.isNullOrEmpty()) binding.tvTitle.visibility = View.GONE else binding.tvTitle.text = title
        binding.tvMessage.text = message
        binding.tvMessage.gravity = messageGravity
        // Ids 0 and 1 tell the shared click listener which of the two actions was tapped.
        bindButton(binding.btnPositive, positiveAction, 0)
        bindButton(binding.btnNegative, negativeAction, 1)
    }

    private fun bindButton(button: android.widget.TextView, action: DialogActionListener?, id: Int) {
        if (action == null) {
            button.visibility = View.GONE
            return
        }
        button.text = action.getLabel()
        button.setOnClickListener(DialogActionClickListener(this, id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old views be collected while the fragment instance lives
        // on.
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The callback runs after the base class has handled the dismissal.
        onDismiss?.invoke()
    }
}
