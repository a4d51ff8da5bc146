package app.colorpicker

import analytics.Analytics
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.viewbinding.ColorPickerBinding
import ixvelio.app.remove.R

/**
 * Dialog letting the user pick a colour; the chosen colour and its hex code are only previewed
 * inside the dialog.
 */
class ColorPickerDialogFragment : DialogFragment() {
    /**
     * Set in onCreateView and never cleared, so it keeps pointing at the last inflated view.
     */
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

        // Safe only after onCreateView has run, which assigns the binding before this callback.
        val binding = binding!!

        with(binding.colorPickerView) {
            alphaSlideBar = binding.alphaSlideBar
            // Each slide bar gets the picker as its colorPickerView before setup() is called on
            // it.
            alphaSlideBar?.colorPickerView = this
            alphaSlideBar?.setup()

            brightnessSlideBar = binding.brightnessSlideBar
            brightnessSlideBar?.colorPickerView = this
            brightnessSlideBar?.setup()
            // Every colour change repaints the preview swatch and its hex label.
            setColorPickerViewListener { envelope ->
                binding.selectedColor.setBackgroundColor(envelope.color)
                binding.selectedColorHex.text = envelope.hexCode
            }
        }

        binding.cancel.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Select dismisses exactly like Cancel; neither button reports the picked colour.
        binding.select.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Dismissing through the buttons does not call onCancel, so this close event is logged only
     * for back-press or outside-touch cancels.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        val bundle = Bundle()
        Analytics.get().logEvent("REMOVEBG_EDITBG_COLOR_PICKER_CLOSE", bundle)
    }

    companion object
}
