/*
 * Builds the manual-editing toolbar from its layout: a size slider, a plus/minus selector pair for
 * brush, another pair for lasso, and two tabs that switch between the two modes. Each control
 * reports through the three nullable callbacks. Every change that can alter the effective tool
 * ends in notifyBrushType, which combines the selected tab with the selected button of that tab's
 * pair. Selection state lives only in the views' isSelected flags, so the getters below read it
 * back instead of storing it. The callbacks are still null while the constructor runs, so the
 * defaults set there notify nobody.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import app.ixvelio.ui.BrushType
import ixvelio.app.remove.databinding.ManualToolsViewBinding
import ixvelio.app.remove.R

class ManualToolsView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Receives the slider value with a flag that is false for each intermediate change while
     * dragging and true once when the finger lifts, so a listener can tell live updates from the
     * final value.
     */
    var onBrushSizeChanged: ((Float, Boolean) -> Unit)? = null
    var onBrushTypeChanged: ((BrushType) -> Unit)? = null
    /**
     * Receives the newly selected tab's position, or 0 if the tab is null; reselecting the current
     * tab does not call it.
     */
    var onTabChanged: ((Int) -> Unit)? = null

    @JvmField
    val binding: ManualToolsViewBinding

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.manual_tools_view, this)
        val brushGroup: Group = requireChildView(R.id.brush_group)
        val brushMinus: ImageView = requireChildView(R.id.brush_minus)
        val brushPlus: ImageView = requireChildView(R.id.brush_plus)
        val lassoGroup: Group = requireChildView(R.id.lasso_group)
        val lassoMinus: ImageView = requireChildView(R.id.lasso_minus)
        val lassoPlus: ImageView = requireChildView(R.id.lasso_plus)
        val slider: Slider = requireChildView(R.id.slider)
        val tabLayout: TabLayout = requireChildView(R.id.tab_layout)
        // Assigned before any listener is attached, because the slider default set at the end of
        // this block already fires the change listener, which reaches notifyBrushType and reads
        // binding.
        binding = ManualToolsViewBinding.bind(this)

        // Setup slider listeners
        slider.apply {
            addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: Slider) {
                }

                override fun onStopTrackingTouch(slider: Slider) {
                    onBrushSizeChanged?.invoke(slider.value, true)
                }
            })

            // Each value change also re-announces the brush type, so size edits report the current
            // tool too.
            addOnChangeListener { _, value, _ ->
                onBrushSizeChanged?.invoke(value, false)
                notifyBrushType()
            }
        }

        // Setup brush type selectors
        brushPlus.apply {
            // Each pair acts as a radio group: clicking one button selects it and clears its
            // partner, so exactly one of the two stays selected.
            setOnClickListener {
                isSelected = true
                brushMinus.isSelected = false
                notifyBrushType()
            }
        }

        brushMinus.apply {
            setOnClickListener {
                isSelected = true
                brushPlus.isSelected = false
                notifyBrushType()
            }
        }
        // Plus is the starting choice, so the getter gives BRUSH_PLUS until minus is clicked.
        brushPlus.isSelected = true

        // Setup lasso type selectors
        lassoPlus.apply {
            setOnClickListener {
                isSelected = true
                lassoMinus.isSelected = false
                notifyBrushType()
            }
        }

        lassoMinus.apply {
            setOnClickListener {
                isSelected = true
                lassoPlus.isSelected = false
                notifyBrushType()
            }
        }
        // The lasso pair also starts on plus, independently of the brush pair; only the tab
        // decides which pair counts.
        lassoPlus.isSelected = true

        val brushTab = tabLayout.getTabAt(0)
        brushTab?.let {
            // The view is inflated with no parent and cast to TextView, so custom_tab_layout must
            // have a TextView as its root or this throws ClassCastException.
            val brushTabView = LayoutInflater.from(context)
                .inflate(R.layout.custom_tab_layout, null, false).apply {
                    (this as TextView).apply {
                        text = resources.getString(R.string.editor_mode_brush)
                        setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_tab_brush,
                            0,
                            0,
                            0
                        )
                    }
                }
            it.customView = brushTabView
        }
        val lassoTab = tabLayout.getTabAt(1)
        lassoTab?.let {
            val lassoTabView = LayoutInflater.from(context)
                .inflate(R.layout.custom_tab_layout, null, false).apply {
                    (this as TextView).apply {
                        text = resources.getString(R.string.brush_type_lasso)
                        setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_tab_lasso,
                            0,
                            0,
                            0
                        )
                    }
                }
            it.customView = lassoTabView
        }
        tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Switching tabs changes which pair notifyBrushType reads, so the type is
                // announced again after the position.
                onTabChanged?.invoke(tab?.position ?: 0)
                notifyBrushType()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })

        // Set default selections
        slider.value = 70f
        tabLayout.getTabAt(0)?.select()
    }

    /**
     * Plus wins whenever its flag is set; any other state maps to BRUSH_MINUS.
     */
    private val selectedBrushType: BrushType
        get() = when {
            (binding.brushPlus as ImageView).isSelected -> BrushType.BRUSH_PLUS
            else -> BrushType.BRUSH_MINUS
        }

    private val selectedLassoType: BrushType
        get() = when {
            (binding.lassoPlus as ImageView).isSelected -> BrushType.LASSO_PLUS
            else -> BrushType.LASSO_MINUS
        }

    /**
     * Returns the custom tab view built in init, or null if no tab exists at that index.
     */
    val brushTabView: View?
        get() = (binding.tabLayout as TabLayout).getTabAt(0)?.customView

    val lassoTabView: View?
        get() = (binding.tabLayout as TabLayout).getTabAt(1)?.customView


    /**
     * Position 1 picks the lasso pair, and any other position, including -1 when no tab is
     * selected, picks the brush pair; for example, tab 1 with lassoMinus selected sends
     * LASSO_MINUS.
     */
    fun notifyBrushType() {
        val brushType = if ((binding.tabLayout as TabLayout).selectedTabPosition == 1) {
            selectedLassoType
        } else {
            selectedBrushType
        }
        onBrushTypeChanged?.invoke(brushType)
    }

    // Looks up a child of the inflated layout, failing with the missing id's resource name
    private fun <T : View> requireChildView(id: Int): T {
        // A null result becomes an exception naming the id; the cast to T is unchecked, so it does
        // not verify the view's type here.
        val view: View? = ViewBindings.findChildViewById(this, id)
        @Suppress("UNCHECKED_CAST")
        return view as T?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }
}
