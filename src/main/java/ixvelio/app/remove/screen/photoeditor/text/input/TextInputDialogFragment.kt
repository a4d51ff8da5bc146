/*
 * Edits one text layer in a full-screen dialog: an edit field, a size slider and a colour list
 * driven by an Epoxy controller. show() stores the starting text, style and result callback before
 * the dialog opens. onViewCreated then copies those values into the views and wires the events.
 * Colour picks, from the fixed swatches or the colour picker, recolour the edit field directly.
 * Done reads the final size and colour back from the views into a new TextStyleBuilder and hands
 * it with the text to the callback.
 */
package ixvelio.app.remove.screen.photoeditor.text.input

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import arguments.BundleArgument
import app.colorpicker.ColorPickerDialogFragment
import ixvelio.app.remove.databinding.DialogFragmentTextEditorBinding
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder

/**
 * Twenty fixed hex codes become the swatches of the colour list, in this order.
 */
private fun generateColors() = listOf(
    "#000000",
    "#FFFFFF",
    "#967BB6",
    "#9B4F96",
    "#DA70D6",
    "#FFC0CB",
    "#FFDAB9",
    "#FF7F50",
    "#FFA07A",
    "#FFD700",
    "#FFFF00",
    "#7FFF00",
    "#00FF00",
    "#008000",
    "#008080",
    "#0000FF",
    "#4B0082",
    "#DDA0DD",
    "#FF0000",
    "#5E17EB"
)

class TextInputDialogFragment : DialogFragment(), TextColorEpoxyController.Callbacks {

    private var textValue by BundleArgument("text_value", "")
    private var textItem by BundleArgument("text_style", TextStyleBuilder("text_item"))
    lateinit var binding: DialogFragmentTextEditorBinding

    private var listener: ((value: String, item: TextStyleBuilder) -> Unit)? = null

    // Only size and colour come from the views: the slider's value and the edit field's current
    // text colour. The id and the bold, italic, underline, shadow and align flags are carried over
    // unchanged from the style the dialog opened with.
    private fun buildTextItem(): TextStyleBuilder {
        return with(textItem) {
            TextStyleBuilder(
                id = id,
                size = binding.sliderTextSize.value,
                color = binding.edtText.currentTextColor,
                bold = bold,
                italic = italic,
                underline = underline,
                shadow = shadow,
                align = align
            )
        }
    }

    // Runs after setupUI, so the slider's initial value is already set before this change listener
    // is attached.
    private fun setupEvent() {
        binding.btnDone.setOnClickListener {
            listener?.invoke(binding.edtText.text.toString(), buildTextItem())
            dismissAllowingStateLoss()
        }
        binding.sliderTextSize.addOnChangeListener { _, value, _ ->
            binding.edtText.textSize = value
        }
    }

    private fun setupUI() {
        binding.sliderTextSize.value = textItem.size
        binding.edtText.apply {
            setText(textValue)
            textSize = textItem.size
            setTextColor(textItem.color)
        }
        binding.rvColor.apply {
            setController(colorEpoxyController)
            setItemSpacingDp(8)
        }
    }

    // Built on first use in setupUI; the fragment itself receives the swatch and picker callbacks.
    private val colorEpoxyController: TextColorEpoxyController by lazy {
        TextColorEpoxyController().apply {
            colors = generateColors()
            callbacks = this@TextInputDialogFragment
        }
    }

    private fun updateTextColor(color: String) {
        binding.edtText.setTextColor(Color.parseColor(color))
    }

    override fun onColorItemSelected(color: String) {
        updateTextColor(color)
    }

    // The picker returns the hex without a leading '#', so "FF0000" becomes "#FF0000". That string
    // is passed to the controller as its selected item and also applied to the edit field.
    override fun onColorPickerItemClicked() {
        ColorPickerDialogFragment.show(
            childFragmentManager,
            viewLifecycleOwner
        ) { colorHex ->
            val color = "#$colorHex"
            colorEpoxyController.selectedItem = color
            updateTextColor(color)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DialogFragmentTextEditorBinding.bind(
            inflater.inflate(
                R.layout.dialog_fragment_text_editor, container, false
            )
        )
        return binding.root
    }

    // The window is sized here to fill the screen, with a transparent background, so that only the
    // layout's own drawing shows.
    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window!!.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUI()
        setupEvent()
    }

    companion object {
        /** The text size slider's change: the text being edited takes the slider's size. */
        @JvmStatic
        fun onSizeSliderChange(fragment: TextInputDialogFragment, slider: com.google.android.material.slider.Slider, value: Float, fromUser: Boolean) {
            fragment.binding.edtText.textSize = value
        }

        /**
         * The text, style and callback are assigned on the new instance before it is shown, so
         * setupUI and the Done button find them in place.
         */
        fun show(
            text: String,
            item: TextStyleBuilder,
            fragmentManager: FragmentManager,
            callback: (String, TextStyleBuilder) -> Unit
        ) {
            with(TextInputDialogFragment()) {
                this.textValue = text
                this.textItem = item
                listener = callback
                show(fragmentManager, null)
            }
        }
    }
}
