package app.ixvelio.ui

import android.content.Context
import android.content.res.ColorStateList
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import ixvelio.app.remove.databinding.SnackMessageViewBinding

/**
 * Host of a snack message laid over the window: holds the snack_message_view content near the top
 * of the screen and fills in its icon, text and colour.
 */
class SnackMessageView(context: Context) : FrameLayout(context) {

    lateinit var binding: SnackMessageViewBinding

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP)
        val margin = (16 * resources.displayMetrics.density).toInt()
        setPadding(margin, margin * 3, margin, 0)
    }

    fun setIcon(iconRes: Int) {
        if (iconRes == 0) {
            binding.ivIcon.visibility = View.GONE
        } else {
            binding.ivIcon.visibility = View.VISIBLE
            binding.ivIcon.setImageResource(iconRes)
        }
    }

    fun setMessage(message: String) {
        binding.tvMessage.text = message
    }

    fun setColor(color: Int) {
        binding.root.backgroundTintList = ColorStateList.valueOf(color)
    }

    fun setOnClosePressedListener(listener: () -> Unit) {
        binding.btnClose.setOnClickListener { listener() }
    }
}
