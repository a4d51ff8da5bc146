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
import androidx.lifecycle.p1_2
import dc.f_2
import dc.g_2
import og.m_2
import app.viewbinding.PopupSaleBinding
import pd.Analytics
import r8.launchOnLifecycle
import ixvelio.app.remove.R
import tl.f0_2

class QualityPickerDialog : g_2() {

    companion object {
        const val DEFAULT_STATE = 0
    }

    var onQualitySelected: ((quality:String) -> Unit)? = null
    var onSelected: (() -> Unit)? = null

    val sessionId by m_2.f0 {
        arguments?.getString("ARG_SESSION_ID")?:""
    }
    /**
     * The layout is inflated lazily with no parent, so the first call to binding.value creates the
     * view and later calls reuse it.
     */
    val binding = m_2.f0 {
        val view = layoutInflater.inflate(R.layout.download_image_selection_dialog, null, false)
        // Tracks the view id that is looked up, for the error message when it is missing
        var missingId = R.id.divider
        val divider = p1_2.P(R.id.divider, view)
        if (divider != null) {
            missingId = R.id.divider2
            val divider2 = p1_2.P(R.id.divider2, view)
            if (divider2 != null) {
                missingId = R.id.ibClose
                val ibClose = p1_2.P(R.id.ibClose, view) as ImageButton?
                if (ibClose != null) {
                    missingId = R.id.ivBestIcon
                    // These views are only checked for presence and are not kept in the binding,
                    // so code that needs them has to look them up again.
                    if ((p1_2.P(R.id.ivBestIcon, view) as ImageView?) != null) {
                        missingId = R.id.ivIcon
                        if ((p1_2.P(R.id.ivIcon, view) as ImageView?) != null) {
                            missingId = R.id.ivProBadge
                            if ((p1_2.P(R.id.ivProBadge, view) as ImageView?) != null) {
                                missingId = R.id.textBestQuality
                                if ((p1_2.P(R.id.textBestQuality, view) as TextView?) != null) {
                                    missingId = R.id.textDescriptionBest
                                    if ((p1_2.P(R.id.textDescriptionBest, view) as TextView?) != null) {
                                        missingId = R.id.textDescriptionHigh
                                        if ((p1_2.P(R.id.textDescriptionHigh, view) as TextView?) != null) {
                                            missingId = R.id.textHighQuality
                                            if ((p1_2.P(R.id.textHighQuality, view) as TextView?) != null) {
                                                missingId = R.id.tvSale
                                                val tvSale = p1_2.P(R.id.tvSale, view) as TextView?
                                                if (tvSale != null) {
                                                    missingId = R.id.tvSelectQuality
                                                    if ((p1_2.P(R.id.tvSelectQuality, view) as TextView?) != null) {
                                                        missingId = R.id.vBestQuality
                                                        val vBestQuality = p1_2.P(R.id.vBestQuality, view) as ConstraintLayout?
                                                        if (vBestQuality != null) {
                                                            missingId = R.id.vHighQuality
                                                            val vHighQuality = p1_2.P(R.id.vHighQuality, view) as ConstraintLayout?
                                                            if (vHighQuality != null) {
                                                                // The binding is returned only after all fourteen
                                                                // lookups succeed, and any absent view ends in the
                                                                // exception below.
                                                                return@f0 PopupSaleBinding(view as ConstraintLayout,
                                                                    divider, divider2, ibClose, tvSale, vBestQuality,
                                                                    vHighQuality)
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
        // This is reached only when a lookup returned null, so missingId holds the id of the view
        // that failed.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    /**
     * The view model is created lazily without synchronization, so it must only be read from the
     * main thread.
     */
    val viewModel by m_2.e0(qj.h_2.NONE,
        ViewModelInitializer(this, null, FragmentOwnerProducer(1, this), null, null, 1))

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return f_2(requireContext(), R.style.ActionSheetStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.value.root
    }

    /**
     * The close event is logged on every dismissal, whether the dialog was closed by a button, by
     * back, or from outside.
     */
    override fun onDismiss(dialog: DialogInterface) {
        val value = sessionId
        Bundle()
        val bundle = Bundle()
        bundle.putString("session_id", value)
        Analytics.getInstance().a.zzy("POPUP_SELECT_TIER_CLOSE", bundle)
        // The event is logged before calling super, so it is recorded before the fragment handles
        // the dismissal.
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The index passed to the click listener picks which action runs: 0 closes the dialog, and
        // 1 and 2 are the high and best quality rows.
        binding.value.ibClose.setOnClickListener(TierChoiceClickListener(
            this, 0))

        binding.value.vHighQuality.setOnClickListener(TierChoiceClickListener(
            this, 1))

        binding.value.vBestQuality.setOnClickListener(TierChoiceClickListener(
            this, 2))

        // The sale badge follows the discount state only while the lifecycle allows, so it stops
        // updating when the view is gone.
        launchOnLifecycle {
            f0_2.e(viewModel.discountState, SaleBadgeUpdater(this@QualityPickerDialog, null))
        }
    }
}
