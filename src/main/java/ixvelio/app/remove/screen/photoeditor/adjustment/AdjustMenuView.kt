/*
 * Connects a 0..100 slider to whichever adjust control is selected in the row below it. A tap on a
 * row goes through the controller's callbacks to selectItem, which moves the slider to that
 * control's value. Only a drag by the user writes the new value into the selected control and then
 * hands the listener every control at once. setAdjusts should run before any drag, since with no
 * selection the slider is disabled.
 */
package ixvelio.app.remove.screen.photoeditor.adjustment

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.slider.Slider

/**
 * The adjust tool: a slider for the selected control above the row of controls (brightness,
 * contrast, ...). Moving the slider changes the selected control and hands all controls to the
 * listener, which previews them together.
 */
class AdjustMenuView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    @JvmField
    val controller = AdjustMenuEpoxyController()

    @JvmField
    var listener: AdjustListener? = null

    /**
     * The slider works in percent, the same 0..100 scale FilterAdjuster maps onto each filter's
     * range. It starts at 50 until a control is selected.
     */
    private val slider = Slider(context).apply {
        valueFrom = 0f
        valueTo = 100f
        value = 50f
    }
    private val list = EpoxyRecyclerView(context)

    /** Every control, with its current value. */
    val adjust: List<AdjustItem>
        get() = controller.items

    init {
        orientation = VERTICAL
        // 16dp converted to pixels. At density 2.0 this is 32px.
        val margin = (16 * resources.displayMetrics.density).toInt()
        addView(slider, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            marginStart = margin
            marginEnd = margin
        })
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        list.setController(controller)
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        controller.callbacks = { selectItem(it) }
        // Setting slider.value in code, as selectItem does, also fires this listener with fromUser
        // false. The guard keeps that from writing the value back into the item or re-running the
        // preview.
        slider.addOnChangeListener { _, value, fromUser ->
            if (!fromUser) return@addOnChangeListener
            controller.selectedItem?.setIntensity(value)
            listener?.applyAdjustItems(controller.items)
        }
    }

    fun setAdjustListener(listener: AdjustListener) {
        this.listener = listener
    }

    fun setAdjusts(items: List<AdjustItem>) {
        controller.items = items
        // An existing selection is kept across new lists. On the first call the first control is
        // selected. An empty list selects nothing and disables the slider.
        if (controller.selectedItem == null) selectItem(items.firstOrNull())
    }

    /** Shows [item]'s value on the slider and highlights it. */
    fun selectItem(item: AdjustItem?) {
        controller.selectedItem = item
        slider.isEnabled = item != null
        // An item value outside the slider's range is clamped before it is shown. A value of 120
        // puts the slider at 100, and the item itself keeps 120.
        if (item != null) slider.value = item.value.coerceIn(slider.valueFrom, slider.valueTo)
    }

    /** Every control back to neutral, the first one selected. */
    fun reset() {
        // Items are reset in place, so the items property is never reassigned and nothing triggers
        // a rebuild for the new values. The explicit requestModelBuild covers that. No step here
        // calls the listener, so the preview does not change until the caller applies it.
        controller.items.forEach { it.reset() }
        controller.selectedItem = null
        selectItem(controller.items.firstOrNull())
        controller.requestModelBuild()
    }
}
