/*
 * Shows a bottom sheet with two tier options. The host activity receives the choice when it
 * implements TierSelectListener. onViewCreated attaches listeners with the indices 0 and 1. It
 * then logs a launch event carrying the service mode from the arguments, and collects the shared
 * view model's discount state into a label updater.
 */
package popup

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import analytics.Analytics
import ixvelio.app.remove.R
import ixvelio.app.remove.databinding.DownloadEnhanceImageSelectionDialogBinding
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class TierPickerDialog : BottomSheetDialogFragment() {

    var listener: TierSelectListener? = null

    /**
     * Inflated on first access in onCreateView and cached for the life of the fragment instance.
     */
    val binding = lazy { DownloadEnhanceImageSelectionDialogBinding.inflate(layoutInflater) }
    val viewModel: PaywallViewModel by activityViewModel()

    /**
     * Re-read from the arguments on every access. It is an empty string when the arguments or the
     * key are missing.
     */
    val serviceMode: String get() {
        return arguments?.getString("BUNDLE_SERVICE")?:""
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // listener is replaced only when the host context implements the interface. Otherwise it
        // keeps any value assigned before attach, which may be null.
        if (context is TierSelectListener) listener = context
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.ActionSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.value.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.value.firstOption.setOnClickListener(TierSelectClickListener(this, 0))
        binding.value.secondOption.setOnClickListener(TierSelectClickListener(this, 1))
        val mode = serviceMode
        Bundle()
        val bundle = Bundle()
        // session_id and image_id are always sent as empty strings. Only service_mode carries a
        // value.
        bundle.putString("session_id", "")
        bundle.putString("image_id", "")
        bundle.putAll(bundleOf("service_mode" to mode))
        Analytics.getInstance().logEvent("POPUP_SELECT_TIER_LAUNCH", bundle)
        launchOnLifecycle {
            // As in the other picker, collectLatest drops an unfinished update when a newer
            // discount value arrives.
            viewModel.discountState.collectLatest(DiscountLabelUpdater(this@TierPickerDialog, null) as suspend (Int) -> Unit)
        }
    }
}
