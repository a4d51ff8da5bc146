/*
 * A tool panel with three tabs (objects, text, wire) above a horizontal list of detected objects.
 * Clicks on items, the select-all button and tabs leave through the callback properties without
 * changing selection. The host pushes state back in through setObjects, selectObjects,
 * setCurrentTabEmpty and setLoadingVisibility. The view keeps its own object list, which it
 * exposes to Java as detectedObjects, alongside the adapter's items, removed ids and selected ids,
 * and setObjects rewrites all of them. A per-tab empty flag decides the panel height and whether
 * the empty message shows.
 */
package ixvelio.app.remove.customview

import adapters.ObjectListAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.ixvelio.ui.AutoAiTab
import app.ixvelio.ui.ExpandCollapseAnimator
import com.google.android.material.tabs.TabLayout
import ixvelio.app.remove.databinding.AutoAiCustomTabLayoutBinding
import ixvelio.app.remove.databinding.AutoAiToolViewBinding
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.DetectObjectModel
import util.dpToPx

class AutoAiToolView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    @JvmField
    val adapter = ObjectListAdapter()
    private val binding: AutoAiToolViewBinding
    /**
     * The animator is lazy and reads the heights through lambdas, so expandedHeight and
     * collapsedHeight are read after they are set, even though they are declared below.
     */
    private val slideAnimation by lazy {
        ExpandCollapseAnimator(this, { collapsedHeight }, { expandedHeight })
    }

    val expandedHeight = context.dpToPx(180f)
    val collapsedHeight = context.dpToPx(64f)

    private val objects = arrayListOf<DetectObjectModel>()

    /** The objects the list shows (the same list as [objects]), as the Java helpers read it. */
    @JvmField
    val detectedObjects: ArrayList<DetectObjectModel> = objects

    // Whether each tab has no detected objects
    private val tabEmptyMap = hashMapOf(
        AutoAiTab.OBJECTS to false,
        AutoAiTab.TEXT to false,
        AutoAiTab.WIRE to false,
    )

    /**
     * The tab position is mapped to the enum by index, so the layout's tab order must match
     * AutoAiTab's declaration order. With no tab selected the position is -1 and the lookup fails.
     */
    val currentTab: AutoAiTab
        get() = AutoAiTab.values()[binding.tabLayout.selectedTabPosition]

    var onObjectSelect: ((Boolean, String) -> Unit)? = null
    var onSelectAll: ((Set<String>, Boolean) -> Unit)? = null
    var onTabChanged: ((AutoAiTab) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.auto_ai_tool_view, this)
        binding = AutoAiToolViewBinding.bind(this)

        // Tabs 0 to 2 get custom views. A tab the layout lacks is skipped because getTabAt returns
        // null.
        binding.tabLayout.getTabAt(0)?.let {
            it.customView = createTabView(
                R.drawable.ic_face_id,
                resources.getString(R.string.auto_ai_tab_objects)
            )
        }
        binding.tabLayout.getTabAt(1)?.let {
            it.customView = createTabView(
                R.drawable.auto_ai_tab_remove_text,
                resources.getString(R.string.auto_ai_tab_text)
            )
        }
        binding.tabLayout.getTabAt(2)?.let {
            it.customView = createTabView(
                R.drawable.auto_ai_tab_remove_line,
                resources.getString(R.string.auto_ai_tab_wire)
            )
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                onTabChanged?.invoke(AutoAiTab.values()[tab.position])
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // The callback gets the model's own isSelected flag as the adapter holds it after the
        // click, not the lambda's isSelected argument.
        adapter.onItemClick = { index, objectModel, isSelected ->
            onObjectSelect?.invoke(objectModel.isSelected, objectModel.requiredMaskId)
        }
        binding.rcvObjects.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rcvObjects.adapter = adapter

        // Example: with 3 items and 2 selected, isAllSelected is false, so the callback asks to
        // select all 3 ids; with all 3 selected it asks to deselect them. The click changes
        // nothing itself.
        binding.selectAll.setOnClickListener {
            val isAllSelected = adapter.currentItems().all { it.isSelected }
            onSelectAll?.invoke(
                adapter.currentItems().map { it.requiredMaskId }.toSet(),
                !isAllSelected
            )
        }
    }

    /**
     * The view is inflated with no parent so that TabLayout can attach it as the tab's custom
     * view; the icon is drawn at the start of the title.
     */
    fun createTabView(icon: Int, text: String): FrameLayout {
        val tabBinding = AutoAiCustomTabLayoutBinding.inflate(
            LayoutInflater.from(context),
            null,
            false
        )
        tabBinding.tabTitle.let {
            it.text = text
            it.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
        }
        return tabBinding.root
    }

    /**
     * An empty list makes all() true, but the button is then hidden, so the "unselect all" label
     * never shows for an empty list.
     */
    fun updateSelectAllButton() {
        val isAllSelected = adapter.currentItems().all { it.isSelected }
        binding.selectAll.setText(
            if (isAllSelected) R.string.common_unselect_all
            else R.string.common_select_all
        )
        binding.selectAll.isVisible = adapter.currentItems().isNotEmpty()
    }

    /**
     * Both the view's models and the adapter's selected ids are updated; ids not in the list are
     * ignored.
     */
    fun selectObjects(requiredMaskIds: Set<String>, value: Boolean) {
        objects.forEach {
            if (requiredMaskIds.contains(it.requiredMaskId)) {
                it.isSelected = value
            }
        }
        adapter.updateSelection(requiredMaskIds, value)
        updateSelectAllButton()
    }

    /**
     * OBJECTS always expands. The other tabs expand only when flagged empty, and a missing flag
     * counts as not empty.
     */
    fun updateEmptyState(tab: AutoAiTab) {
        when (tab) {
            AutoAiTab.OBJECTS -> {
                slideAnimation.setExpanded(true)
            }
            else -> {
                slideAnimation.setExpanded(tabEmptyMap[tab] ?: false)
            }
        }
        binding.vNoObjects.isVisible = tabEmptyMap[tab] ?: false
        binding.emptyMessage.setText(
            when (tab) {
                AutoAiTab.OBJECTS -> R.string.editor_objects_list_empty_message
                AutoAiTab.TEXT -> R.string.remove_text_no_object_found
                AutoAiTab.WIRE -> R.string.remove_wire_no_object_found
            }
        )
    }

    /** Shows the objects a scan found; mask ids in [removedIds] were erased already and are left out. */
    fun setObjects(detectedObjects: List<DetectObjectModel>, removedIds: Collection<String>) {
        // objects and adapter.items hold the same model instances, so isSelected changes are seen
        // by both. selectedIds is rebuilt from each model's isSelected.
        objects.clear()
        objects.addAll(detectedObjects)
        adapter.items.clear()
        adapter.items.addAll(detectedObjects)
        adapter.removedIds.clear()
        adapter.removedIds.addAll(removedIds)
        adapter.selectedIds.clear()
        adapter.selectedIds.addAll(detectedObjects.filter { it.isSelected }.map { it.requiredMaskId })
        adapter.notifyDataSetChanged()
        updateSelectAllButton()
    }

    fun setCurrentTab(tab: AutoAiTab) {
        binding.tabLayout.getTabAt(tab.ordinal)?.select()
    }

    fun setCurrentTabEmpty(isEmpty: Boolean) {
        val tab = currentTab
        // Only the currently selected tab's flag is stored.
        tabEmptyMap[tab] = isEmpty
        updateEmptyState(tab)
    }

    fun setLoadingVisibility(visibility: Boolean) {
        // Elvis binds tighter than &&, so the empty view shows only when the tab is flagged empty
        // and loading is off.
        binding.vNoObjects.isVisible = tabEmptyMap[currentTab] ?: false && !visibility
        binding.loading.isVisible = visibility
        binding.divider.isVisible = !visibility
        binding.selectAll.isGone = visibility
        if (visibility) {
            binding.numberObjectFound.setText(R.string.auto_ai_scanning_objects_message)
        } else {
            // The count is every object passed to setObjects, including those whose ids are in
            // removedIds.
            binding.numberObjectFound.text = resources.getString(
                R.string.auto_ai_object_found_message, objects.size
            )
        }
    }
}
