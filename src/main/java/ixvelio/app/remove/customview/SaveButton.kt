/*
 * Shows a save control in one of three states. ENABLE and DISABLE show the save layout, enabled or
 * not, while LIMIT swaps it for the reach-limit layout. setState stores the state and reapplies it
 * at once through updateVisibility. Both layouts forward clicks to the same clickListener, which
 * can be set through setOnClick or directly. A separate counter label is shown only while a number
 * is set.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ixvelio.ui.SaveButtonState
import ixvelio.app.remove.databinding.SaveButtonBinding
import ixvelio.app.remove.R

class SaveButton(
    context: Context, attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    /**
     * Starts as DISABLE, so the save layout is visible but disabled until setState is called.
     */
    private var state: SaveButtonState = SaveButtonState.DISABLE

    private val binding: SaveButtonBinding

    @JvmField
    var clickListener: (() -> Unit)? = null

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.save_button, this)
        val counter: TextView = requireChildView(R.id.counter)
        val reachLimit: LinearLayout = requireChildView(R.id.reach_limit)
        val saveAvailable: LinearLayout = requireChildView(R.id.save_available)
        binding = SaveButtonBinding.bind(this)
        state = SaveButtonState.DISABLE
        updateVisibility()
        // Both layouts call the one listener, which receives no argument telling which layout was
        // tapped.
        saveAvailable.setOnClickListener {
            clickListener?.invoke()
        }
        reachLimit.setOnClickListener {
            clickListener?.invoke()
        }
    }

    /**
     * The state alone decides which child is shown; switching to LIMIT only hides the save layout
     * and leaves its enabled flag as it was.
     */
    fun updateVisibility() {
        when (state) {
            SaveButtonState.ENABLE -> {
                with(binding.saveAvailable as LinearLayout) {
                    visibility = VISIBLE
                    // Setting isEnabled to false in DISABLE keeps taps on this layout from
                    // reaching clickListener.
                    isEnabled = true
                }
                (binding.reachLimit as LinearLayout).visibility = GONE
            }

            SaveButtonState.DISABLE -> {
                with(binding.saveAvailable as LinearLayout) {
                    visibility = VISIBLE
                    isEnabled = false
                }
                (binding.reachLimit as LinearLayout).visibility = GONE
            }

            SaveButtonState.LIMIT -> {
                with(binding.saveAvailable as LinearLayout) {
                    visibility = GONE
                }
                (binding.reachLimit as LinearLayout).visibility = VISIBLE
            }
        }
    }

    fun setCounter(counter: Int?) {
        with(binding.counter as TextView) {
            // Passing null hides the label and clears its text; for example, 3 shows "3", and 0 is
            // still shown.
            visibility = if (counter != null) VISIBLE else GONE
            text = counter?.toString() ?: ""
        }
    }

    /**
     * This has the same effect as assigning clickListener directly; with null, clicks on both
     * layouts do nothing.
     */
    fun setOnClick(listener: (() -> Unit)?) {
        this.clickListener = listener
    }

    fun setState(state: SaveButtonState) {
        this.state = state
        updateVisibility()
    }

    // Looks up a child of the inflated layout, failing with the missing id's resource name
    private fun <T : View> requireChildView(id: Int): T {
        val view: View? = ViewBindings.findChildViewById(this, id)
        @Suppress("UNCHECKED_CAST")
        return view as T?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }
}
