/*
 * Shows a centered share prompt. Creating the fragment logs a launch event. The view is then
 * inflated, and eight required children are checked before binding. The binding is held only
 * between onCreateView and onDestroyView. Once the view exists, the close, share and exit buttons
 * get click listeners with the indices 0, 1 and 2, and the exit button is hidden.
 */
package popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import ixvelio.app.remove.databinding.DialogShareBinding
import analytics.Analytics
import ixvelio.app.remove.R

@Suppress("unused")
class ShareAppDialog : DialogFragment() {

    var onDismissAction: (() -> Any?)? = null

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep the view
     * tree after its view is destroyed.
     */
    var binding: DialogShareBinding? = null

    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment applies the style when it creates its dialog, so setStyle has to run
        // here, before onCreateDialog.
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
        val bundle = Bundle()
        // The event carries an empty bundle. It is logged on every onCreate, including when the
        // fragment is recreated after a configuration change.
        Analytics.getInstance().logEvent("POPUP_SHARE_APP_LAUNCH", bundle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dialog = dialog
        // dialog or window can be null, for example when the fragment is not shown as a dialog.
        // The safe calls then skip the background change.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet)
        // Passing the container with attachToRoot false lets the root's layout params resolve
        // against it without adding the view.
        val rootView = inflater.inflate(R.layout.dialog_share, container, false)
        // Tracks the view id that is looked up, for the error message when it is missing
        var missingId = R.id.btnClose
        // Same ordered check as the other dialogs. If btnShare is missing, missingId has already
        // moved to btnShare, and the thrown message names it.
        val btnClose = ViewBindings.findChildViewById<View>(rootView, R.id.btnClose) as ImageButton?
        if (btnClose != null) {
            missingId = R.id.btnExit
            val btnExit = ViewBindings.findChildViewById<View>(rootView, R.id.btnExit) as LinearLayout?
            if (btnExit != null) {
                missingId = R.id.btnShare
                val btnShare = ViewBindings.findChildViewById<View>(rootView, R.id.btnShare) as LinearLayout?
                if (btnShare != null) {
                    missingId = R.id.ivShareImage
                    val ivShareImage = ViewBindings.findChildViewById<View>(rootView, R.id.ivShareImage) as ImageView?
                    if (ivShareImage != null) {
                        missingId = R.id.tvCancel
                        val tvCancel = ViewBindings.findChildViewById<View>(rootView, R.id.tvCancel) as TextView?
                        if (tvCancel != null) {
                            missingId = R.id.tvConfirm
                            val tvConfirm = ViewBindings.findChildViewById<View>(rootView, R.id.tvConfirm) as TextView?
                            if (tvConfirm != null) {
                                missingId = R.id.tvShareBody
                                val tvShareBody = ViewBindings.findChildViewById<View>(rootView, R.id.tvShareBody) as TextView?
                                if (tvShareBody != null) {
                                    missingId = R.id.tvShareTitle
                                    val tvShareTitle = ViewBindings.findChildViewById<View>(rootView, R.id.tvShareTitle) as TextView?
                                    if (tvShareTitle != null) {
                                        // The root is cast to ConstraintLayout, so the layout's
                                        // top element must be one, or this throws a
                                        // ClassCastException.
                                        val binding = DialogShareBinding.bind(rootView as ConstraintLayout)
                                        this.binding = binding
                                        return binding.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The full resource name of the first missing child goes into the exception, and the view
        // is never returned.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If no binding was stored, no listeners are attached.
        val binding = binding ?: return
        // Index 0 goes to the close button and 1 to the share button. SharePopupClickListener maps
        // each index to its action.
        binding.btnClose.setOnClickListener(SharePopupClickListener(
            this,
            0))
        binding.btnShare.setOnClickListener(SharePopupClickListener(
            this,
            1))
        binding.btnExit.apply {
            // GONE hides the exit button and removes it from layout. Its listener is still
            // attached, so making it visible again would send index 2.
            visibility = View.GONE
            // Inside apply, this is the LinearLayout, so the fragment has to be named explicitly.
            setOnClickListener(SharePopupClickListener(
                this@ShareAppDialog,
                2))
        }
    }
}
