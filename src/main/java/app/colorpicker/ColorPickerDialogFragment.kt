/*
 * Shows a dialog with a colour picker and alpha and brightness slide bars, and previews the
 * current colour and its hex code as it changes. The companion show() registers a fragment-result
 * listener and then shows the dialog, so the hex code set by Select reaches the caller's callback.
 * Cancel delivers nothing. The binding is set in onCreateView and read in onViewCreated, so those
 * two steps must run in that order.
 */
package app.colorpicker

import analytics.Analytics
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.LifecycleOwner
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener
import ixvelio.app.remove.databinding.DialogFragmentColorPickerBinding as ColorPickerBinding
import ixvelio.app.remove.R

class ColorPickerDialogFragment : DialogFragment() {
    private var binding: ColorPickerBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        inflater.inflate(R.layout.dialog_fragment_color_picker, container, false).apply {
            binding = ColorPickerBinding.bind(this)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This cannot be null here because onCreateView has just bound it. The local val is what
        // the listeners below capture.
        val binding = binding!!

        with(binding.colorPickerView) {
            // Attaching hands each slide bar the picker as its colorPickerView and its colour.
            attachAlphaSlider(binding.alphaSlideBar)

            attachBrightnessSlider(binding.brightnessSlideBar)
            // The listener fires as the picker or either slider moves, and keeps the swatch and
            // hex label in step with the chosen colour.
            setColorListener(ColorEnvelopeListener { envelope, _ ->
                binding.selectedColor.setBackgroundColor(envelope.color)
                binding.selectedColorHex.text = envelope.hexCode
            })
        }

        binding.cancel.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Select hands the picked colour's hex code (AARRGGBB) to the show() caller, then
        // dismisses; Cancel only dismisses.
        binding.select.setOnClickListener {
            setFragmentResult(REQUEST_KEY, bundleOf(KEY_COLOR_HEX to binding.colorPickerView.colorEnvelope.hexCode))
            dismissAllowingStateLoss()
        }
    }

    /**
     * This runs on back press or an outside touch, but not on the buttons'
     * dismissAllowingStateLoss calls. So only those ways of closing log the close event.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        val bundle = Bundle()
        Analytics.getInstance().logEvent("REMOVEBG_EDITBG_COLOR_PICKER_CLOSE", bundle)
    }

    companion object {
        private const val REQUEST_KEY = "color_picker"
        private const val KEY_COLOR_HEX = "color_hex"

        /**
         * Shows the picker; [callback] gets the hex code (AARRGGBB, no "#") of the colour picked
         * with Select, while [lifecycleOwner] is at least started.
         */
        fun show(fragmentManager: FragmentManager, lifecycleOwner: LifecycleOwner, callback: (String) -> Unit) {
            // The listener is registered before the dialog is shown, under the same key the
            // fragment sets its result on. A result with no hex string is ignored.
            fragmentManager.setFragmentResultListener(REQUEST_KEY, lifecycleOwner) { _, result ->
                result.getString(KEY_COLOR_HEX)?.let(callback)
            }
            ColorPickerDialogFragment().show(fragmentManager, REQUEST_KEY)
        }
    }
}
