/*
 * Shows a bottom sheet where the user picks between a high-quality row and a best-quality row, or
 * closes it. The layout is inflated lazily and only once per fragment instance, and every required
 * child view is checked before binding. In onViewCreated, the close button and both rows each get
 * a click listener that carries this dialog and a distinct index. The discount state of the
 * activity-scoped view model is then collected into a badge updater. When the sheet is dismissed,
 * it logs a close event tagged with the session id taken from the fragment arguments.
 */
package popup

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ixvelio.app.remove.databinding.DownloadImageSelectionDialogBinding
import analytics.Analytics
import ixvelio.app.remove.R
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class QualityPickerDialog : BottomSheetDialogFragment() {

    companion object {
        const val DEFAULT_STATE = 0
    }

    var onQualitySelected: ((dialog: Dialog) -> Unit)? = null
    var onSelected: (() -> Unit)? = null

    /**
     * Read from the arguments once, on first use. It falls back to an empty string when there are
     * no arguments or the key is absent, so the analytics bundle always gets a non-null value.
     */
    val sessionId by lazy {
        arguments?.getString("ARG_SESSION_ID")?:""
    }
    /**
     * This holds a Lazy object rather than a delegate, so callers go through binding.value.
     * Inflating with a null parent ignores the root's layout params. Because the value is cached,
     * every later onCreateView returns the same root view.
     */
    val binding = lazy {
        val view = layoutInflater.inflate(R.layout.download_image_selection_dialog, null, false)
        // Tracks the view id that is looked up, for the error message when it is missing
        var missingId = R.id.divider
        // The checks run in a fixed order, and the first null ends the chain. For example, if
        // divider exists but divider2 does not, missingId already holds divider2, so the exception
        // names divider2.
        val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
        if (divider != null) {
            missingId = R.id.divider2
            val divider2 = ViewBindings.findChildViewById<View>(view, R.id.divider2)
            if (divider2 != null) {
                missingId = R.id.ibClose
                val ibClose = ViewBindings.findChildViewById<View>(view, R.id.ibClose) as ImageButton?
                if (ibClose != null) {
                    missingId = R.id.ivBestIcon
                    if ((ViewBindings.findChildViewById<View>(view, R.id.ivBestIcon) as ImageView?) != null) {
                        missingId = R.id.ivIcon
                        if ((ViewBindings.findChildViewById<View>(view, R.id.ivIcon) as ImageView?) != null) {
                            missingId = R.id.ivProBadge
                            if ((ViewBindings.findChildViewById<View>(view, R.id.ivProBadge) as ImageView?) != null) {
                                missingId = R.id.textBestQuality
                                if ((ViewBindings.findChildViewById<View>(view, R.id.textBestQuality) as TextView?) != null) {
                                    missingId = R.id.textDescriptionBest
                                    if ((ViewBindings.findChildViewById<View>(view, R.id.textDescriptionBest) as TextView?) != null) {
                                        missingId = R.id.textDescriptionHigh
                                        if ((ViewBindings.findChildViewById<View>(view, R.id.textDescriptionHigh) as TextView?) != null) {
                                            missingId = R.id.textHighQuality
                                            if ((ViewBindings.findChildViewById<View>(view, R.id.textHighQuality) as TextView?) != null) {
                                                missingId = R.id.tvSale
                                                val tvSale = ViewBindings.findChildViewById<View>(view, R.id.tvSale) as TextView?
                                                if (tvSale != null) {
                                                    missingId = R.id.tvSelectQuality
                                                    if ((ViewBindings.findChildViewById<View>(view, R.id.tvSelectQuality) as TextView?) != null) {
                                                        missingId = R.id.vBestQuality
                                                        val vBestQuality = ViewBindings.findChildViewById<View>(view, R.id.vBestQuality) as ConstraintLayout?
                                                        if (vBestQuality != null) {
                                                            missingId = R.id.vHighQuality
                                                            val vHighQuality = ViewBindings.findChildViewById<View>(view, R.id.vHighQuality) as ConstraintLayout?
                                                            if (vHighQuality != null) {
                                                                // This is reached only when all fourteen lookups
                                                                // succeed. bind then builds the generated binding
                                                                // from the same view.
                                                                return@lazy DownloadImageSelectionDialogBinding.bind(view)
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name form. When the exception is thrown, the
        // lazy value stays uninitialized, so the next binding.value call repeats the inflation and
        // checks.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    /**
     * Koin scopes this view model to the host activity, so it is the same instance the activity
     * and its other fragments see.
     */
    val viewModel: PaywallViewModel by activityViewModel()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Returns a BottomSheetDialog with the ActionSheetStyle theme in place of the fragment's
        // default dialog.
        return BottomSheetDialog(requireContext(), R.style.ActionSheetStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The first access of binding happens here, so inflation and the view checks run when the
        // view is created.
        return binding.value.root
    }

    /**
     * The close event is logged before super.onDismiss, so it is sent for every dismissal path,
     * whether by the close button, a swipe, or a tap outside.
     */
    override fun onDismiss(dialog: DialogInterface) {
        val value = sessionId
        Bundle()
        val bundle = Bundle()
        bundle.putString("session_id", value)
        Analytics.getInstance().logEvent("POPUP_SELECT_TIER_CLOSE", bundle)
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each listener gets this fragment plus an index: 0 for the close button, 1 for the high
        // row, 2 for the best row. The listener decides what each index does.
        binding.value.ibClose.setOnClickListener(TierChoiceClickListener(
            this, 0))

        binding.value.vHighQuality.setOnClickListener(TierChoiceClickListener(
            this, 1))

        binding.value.vBestQuality.setOnClickListener(TierChoiceClickListener(
            this, 2))

        // collectLatest cancels a still-running handler call when a newer discount value arrives,
        // so only the latest value is fully processed. The updater is built with this dialog and
        // null, then cast to a suspend function taking an Int.
        launchOnLifecycle {
            viewModel.discountState.collectLatest(SaleBadgeUpdater(this@QualityPickerDialog, null) as suspend (Int) -> Unit)
        }
    }
}
