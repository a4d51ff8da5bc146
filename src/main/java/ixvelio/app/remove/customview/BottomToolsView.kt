package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ixvelio.ui.PadMode
import app.ixvelio.ui.ToolSelectionListener
import com.google.android.material.tabs.TabLayout
import ixvelio.app.remove.databinding.BottomToolsViewBinding

/**
 * The tool bar of the remove editor: one tab per [PadMode] (Auto AI, Manual). A tab the user picks
 * becomes [selectedTool] and is reported to [toolSelectionListener]; [selectTool] moves the bar
 * from code without reporting.
 */
class BottomToolsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding: BottomToolsViewBinding = BottomToolsViewBinding.inflate(LayoutInflater.from(context), this)

    @JvmField
    var selectedTool: PadMode = PadMode.AUTO

    @JvmField
    var toolSelectionListener: ToolSelectionListener? = null

    private var selectingFromCode = false

    init {
        binding.toolTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val tool = PadMode.values().getOrNull(tab.position) ?: return
                selectedTool = tool
                if (!selectingFromCode) {
                    toolSelectionListener?.onToolSelected(tool)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    fun selectTool(tool: PadMode) {
        selectedTool = tool
        selectingFromCode = true
        binding.toolTabs.getTabAt(tool.ordinal)?.select()
        selectingFromCode = false
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.toolTabs.isEnabled = enabled
    }
}
