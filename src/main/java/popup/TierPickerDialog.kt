package popup

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.d_2
import dc.f_2
import dc.g_2
import og.m_2
import pd.Analytics
import r8.launchOnLifecycle
import ixvelio.app.remove.R
import tl.f0_2

class TierPickerDialog : g_2() {

    var listener: TierSelectListener? = null

    val binding = m_2.f0(DialogLazyInitializer(this, 3))
    val viewModel by m_2.e0(qj.h_2.NONE,
        ViewModelInitializer(this, null, FragmentOwnerProducer(2, this), null, null, 2))

    val serviceMode: String get() {
        // A missing argument gives an empty mode, and that empty value is still sent with the
        // analytics event.
        return arguments?.getString("BUNDLE_SERVICE")?:""
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is taken from the host only when it implements TierSelectListener, so a
        // listener set by the caller before attach stays in place otherwise.
        if (context is TierSelectListener) listener = context
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return f_2(requireContext(), R.style.ActionSheetStyle)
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
        bundle.putString("session_id", "")
        bundle.putString("image_id", "")
        bundle.putAll(d_2.h0(qj.j_2("service_mode", mode)))
        Analytics.getInstance().a.zzy("POPUP_SELECT_TIER_LAUNCH", bundle)
        // The discount state is collected only while the lifecycle allows it, so the label stops
        // updating once the view goes away.
        launchOnLifecycle {
            f0_2.e(viewModel.discountState, DiscountLabelUpdater(this@TierPickerDialog, null))
        }
    }
}
