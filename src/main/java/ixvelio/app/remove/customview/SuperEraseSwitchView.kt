package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import ixvelio.app.remove.databinding.SuperEraseSwitchViewBinding

/**
 * The Super Erase toggle of the remove editor: icon, title and a switch. A tap on the switch
 * reports its new state through the listener set with [setOnSwitchClickListener].
 */
class SuperEraseSwitchView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val binding: SuperEraseSwitchViewBinding

    private var switchClickListener: ((Boolean) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        binding = SuperEraseSwitchViewBinding.inflate(LayoutInflater.from(context), this)
        binding.actionSwitch.setOnClickListener {
            switchClickListener?.invoke(binding.actionSwitch.isChecked)
        }
    }

    /** Sets the switch without reporting it, as the state comes from the editor. */
    fun setSuperEraseChecked(checked: Boolean) {
        binding.actionSwitch.isChecked = checked
    }

    fun setOnSwitchClickListener(listener: ((Boolean) -> Unit)?) {
        switchClickListener = listener
    }
}
