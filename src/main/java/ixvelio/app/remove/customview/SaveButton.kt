package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.p1_2
import app.ixvelio.ui.SaveButtonState
import app.viewbinding.VideoThumbnailBinding
import ixvelio.app.remove.R

/**
 * Save control that shows either the save action, enabled or disabled, or a go-pro prompt when the
 * limit is reached.
 */
class SaveButton(
    context: Context, attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    private var state: SaveButtonState = SaveButtonState.DISABLE

    private val binding: VideoThumbnailBinding

    private var clickListener: (() -> Unit)? = null

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.save_button, this)
        val counter: TextView = requireChildView(R.id.counter)
        val reachLimit: LinearLayout = requireChildView(R.id.reach_limit)
        val saveAvailable: LinearLayout = requireChildView(R.id.save_available)
        // The trailing 7 is passed to the binding as given.
        binding = VideoThumbnailBinding(this, counter, reachLimit, saveAvailable, 7)
        state = SaveButtonState.DISABLE
        updateVisibility()
        // Both the save and limit layouts share one callback, so the listener must check the
        // current state itself.
        saveAvailable.setOnClickListener {
            clickListener?.invoke()
        }
        reachLimit.setOnClickListener {
            clickListener?.invoke()
        }
    }

    /**
     * The state alone decides which child is shown; switching to GO_PRO only hides the save layout
     * and leaves its enabled flag as it was.
     */
    fun updateVisibility() {
        when (state) {
            SaveButtonState.ENABLE -> {
                with(binding.videoView as LinearLayout) {
                    visibility = VISIBLE
                    isEnabled = true
                }
                (binding.thumbnailBackground as LinearLayout).visibility = GONE
            }

            SaveButtonState.DISABLE -> {
                with(binding.videoView as LinearLayout) {
                    visibility = VISIBLE
                    isEnabled = false
                }
                (binding.thumbnailBackground as LinearLayout).visibility = GONE
            }

            SaveButtonState.GO_PRO -> {
                with(binding.videoView as LinearLayout) {
                    visibility = GONE
                }
                (binding.thumbnailBackground as LinearLayout).visibility = VISIBLE
            }
        }
    }

    /**
     * Passing null hides the counter and clears its text instead of showing an empty badge.
     */
    fun setCounter(counter: Int?) {
        with(binding.thumbnailView as TextView) {
            visibility = if (counter != null) VISIBLE else GONE
            text = counter?.toString() ?: ""
        }
    }

    fun setOnClick(listener: (() -> Unit)?) {
        this.clickListener = listener
    }

    fun setState(state: SaveButtonState) {
        this.state = state
        updateVisibility()
    }

    // Looks up a child of the inflated layout, failing with the missing id's resource name
    private fun <T : View> requireChildView(id: Int): T {
        val view: View? = p1_2.P(id, this)
        @Suppress("UNCHECKED_CAST")
        return view as T?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }
}
