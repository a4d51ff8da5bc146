/*
 * Builds the Super Erase paywall as a bottom sheet fragment with view binding and a Koin view
 * model. Its buttons go to PremiumClickListener with an index each, two observers bound to the
 * view lifecycle keep the plan display and the subscription in view, and loadProducts starts the
 * billing reload. Whichever way the sheet goes away, the callback given to show receives the
 * stored premium flag once.
 */
package app.billing

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.doOnLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.coroutine.PreferenceHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ixvelio.app.remove.R
import ixvelio.app.remove.databinding.BottomSheetSuperEraseBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The Super Erase paywall sheet, shown to a free user who picks Super Erase: the promoted plan
 * with its price (PlanLabelUpdater) and a buy button, all plans, restore, terms and close
 * (PremiumClickListener). It closes itself once the user is PRO; the caller's callback then gets
 * whether the user is PRO.
 */
class SuperEraseBottomSheet : BottomSheetDialogFragment() {

    /**
     * show is the only place onResult is set, so a sheet the system recreates after a
     * configuration change has no callback.
     */
    companion object {
        /** Shows the sheet; [onResult] gets true when the user is PRO as it closes. */
        @JvmStatic
        fun show(manager: FragmentManager, activity: FragmentActivity, onResult: (Any?) -> Unit) {
            val sheet = SuperEraseBottomSheet()
            sheet.onResult = onResult
            sheet.show(manager, "SuperEraseBottomSheet")
        }
    }

    private var onResult: ((Any?) -> Unit)? = null

    /**
     * Lazy, so the binding is inflated on first use, which onCreateView triggers; it is then kept
     * for the fragment's whole life.
     */
    private val sheetBinding by lazy { BottomSheetSuperEraseBinding.inflate(layoutInflater) }
    /**
     * Koin scopes this view model to the fragment.
     */
    private val sheetViewModel: SubscriptionViewModel by viewModel()

    fun getBinding(): BottomSheetSuperEraseBinding = sheetBinding

    fun getViewModel(): SubscriptionViewModel = sheetViewModel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.ActionSheetStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return sheetBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Indices 0 to 3 tell PremiumClickListener which button was tapped: close, more plans,
        // terms or restore.
        sheetBinding.btnClose.setOnClickListener(PremiumClickListener(this, 0))
        sheetBinding.btnMorePlans.setOnClickListener(PremiumClickListener(this, 1))
        sheetBinding.btnTerms.setOnClickListener(PremiumClickListener(this, 2))
        sheetBinding.btnRestore.setOnClickListener(PremiumClickListener(this, 3))
        // Both observers are launched on the view's lifecycle, so they stop when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { PlanStateObserver(this@SuperEraseBottomSheet).run() }
        viewLifecycleOwner.lifecycleScope.launch { SubscriptionObserver(this@SuperEraseBottomSheet).run() }
        // Runs on each view creation, so reopening the sheet reloads the purchases.
        sheetViewModel.loadProducts()
        // Once measured, the sheet opens fully expanded at the content's height.
        view.doOnLayout {
            // The container view of the Material sheet dialog; if it is not found, the sheet keeps
            // its default behavior.
            dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.let { frame ->
                val behavior = BottomSheetBehavior.from(frame)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // it is the laid-out root view, so the peek height matches the full content.
                behavior.peekHeight = it.measuredHeight
            }
        }
    }

    /**
     * Runs on every dismissal: close button, back, a tap outside, or the automatic close for a PRO
     * user.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onResult?.invoke(PreferenceHelper.isPremium())
        // Cleared, so the result is delivered at most once.
        onResult = null
    }
}
