/*
 * Shows a bottom sheet whose three buttons are each wired to the same listener class under a
 * different kind, and logs a launch event with the tool name read from the fragment's arguments.
 * The ads controller is injected lazily. The view model is taken lazily from the host activity,
 * which must be a BaseActivity for that cast to succeed.
 */
package popup

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import analytics.Analytics
import app.ads.AdsController
import app.base.BaseActivity
import app.base.PremiumViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ixvelio.app.remove.R
import ixvelio.app.remove.databinding.BottomSheetDailyLimitBinding
import org.koin.android.ext.android.inject

/**
 * The daily-limit sheet, shown when a free user has used up today's saves of a tool
 * (DialogFactory.showServiceSheet with the "service" argument): close, remove the limit with PRO,
 * or watch a rewarded ad for another day's allowance of that tool (LimitPopupClickListener).
 */
class DailyLimitSheetFragment : BottomSheetDialogFragment() {

    companion object {
        const val DEFAULT_KEY = 0
    }

    /** The tool whose limit was reached, e.g. "restoration"; empty without the argument. */
    val serviceName: String
        get() = arguments?.getString("service").orEmpty()

    /** The ads controller that shows the rewarded ad. */
    @JvmField
    val usageTracker: Lazy<AdsController> = inject()

    /** The host tool's view model, whose counter the reward raises. */
    @JvmField
    val viewModel: Lazy<PremiumViewModel> = lazy { (requireActivity() as BaseActivity).viewModel }

    /**
     * Inflated from the fragment's own layoutInflater on first access, which onCreateView
     * triggers.
     */
    private val binding by lazy { BottomSheetDailyLimitBinding.inflate(layoutInflater) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Replaces the default dialog so that the sheet uses the ActionSheetStyle theme.
        return BottomSheetDialog(requireContext(), R.style.ActionSheetStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kinds 0, 1 and 2 go to the close, remove-limit and watch-ads buttons, and the listener
        // tells them apart by kind.
        binding.btnClose.setOnClickListener(LimitPopupClickListener(this, 0))
        binding.btnRemoveLimit.setOnClickListener(LimitPopupClickListener(this, 1))
        binding.btnWatchAds.setOnClickListener(LimitPopupClickListener(this, 2))
        // Logged each time the view is created, with service_mode set to the tool name.
        Analytics.getInstance().logEvent("POPUP_LIMIT_LAUNCH", bundleOf("service_mode" to serviceName))
        // Once measured, the sheet opens fully expanded at the content's height.
        view.doOnLayout { SubscriptionCallback(this, 0).invoke(it) }
    }
}
