/*
 * A sticker picker that pairs a tab strip with a ViewPager2 of sticker pages and keeps the two in
 * step. A tab tap turns the pager, and a page change marks the matching tab as selected. setTabs
 * must run once before the pager, adapter or recent list are usable, and later calls are ignored.
 * A sticker tap goes to the StickerListener first and is then recorded in a recent list, which is
 * pushed into the adapter's itemFragment.
 */
package ixvelio.app.remove.screen.photoeditor.stickers

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import ixvelio.app.remove.databinding.ViewEditorStickersMenuBinding
import model.StickerTabData
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItem
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItemEpoxyController
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerPagerAdapter

class StickerMenuView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    private var stickerListener: StickerListener? = null
    private val tabEpoxyController by lazy {
        StickerTabEpoxyController()
    }

    private val binding = ViewEditorStickersMenuBinding
        .inflate(LayoutInflater.from(context), this)

    private val currentTab get() = tabEpoxyController.selectedItem

    private val tabs: List<StickerTab> get() = tabData?.tabs ?: emptyList()
    private lateinit var adapter: StickerPagerAdapter
    /**
     * Starts at the second tab. setTabs clamps it to the last index, so with a single tab it
     * becomes 0.
     */
    private var currentTabIndex = 1
    private var tabData: StickerTabData? = null
    private val maxRecentStickers = 20
    private val recentStickers = mutableListOf<StickerItem>()

    init {
        binding.rvTab.setController(tabEpoxyController)
        binding.rvTab.setItemSpacingDp(8)
        // A tab tap turns the pager to its page.
        tabEpoxyController.callbacks = { _, position -> binding.stickerViewpager.setCurrentItem(position, true) }

        binding.stickerViewpager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // If the page already matches the selected tab, as after a tab tap that set
                // selectedItem, there is nothing to do.
                if (tabEpoxyController.selectedItem == tabs[position]) return

                if (tabEpoxyController.selectedItem != null && tabs.contains(tabEpoxyController.selectedItem)) {
                    val mIndex = tabEpoxyController.items.indexOf(tabEpoxyController.selectedItem)
                    binding.rvTab.smoothScrollToPosition(mIndex)
                }

                tabEpoxyController.selectedItem = tabs[position]
            }
        })
    }

    fun setTabs(data: StickerTabData) {
        // Only the first data set is taken. Later calls return without touching the tabs, the
        // adapter or the recent list.
        if (tabData != null) return

        tabData = data
        currentTabIndex = currentTabIndex.coerceAtMost(tabs.size - 1)
        tabEpoxyController.items = tabs
        tabEpoxyController.selectedItem = tabs[currentTabIndex]
        // context must be a FragmentActivity, or the cast throws.
        adapter = StickerPagerAdapter(context as FragmentActivity, tabs) {
            stickerListener?.onStickerClick(it)
            addRecentSticker(it)
        }
        binding.stickerViewpager.adapter = adapter
        binding.stickerViewpager.setCurrentItem(currentTabIndex, true)
        // Seeds recentStickers with the stickers already held by the tab equal to
        // StickerTabDefaults.DEFAULT_TAB.
        tabs.find { it == StickerTabDefaults.DEFAULT_TAB }?.let {
            recentStickers.addAll(it.stickers)
        }
    }

    fun setStickerListener(listener: StickerListener) {
        stickerListener = listener
    }

    private fun addRecentSticker(sticker: StickerItem) {
        // Taps made while the default tab is selected leave the recent list as it is.
        if (currentTab == StickerTabDefaults.DEFAULT_TAB) return

        // Removing the sticker first means a repeated sticker moves to the front instead of
        // appearing twice.
        recentStickers.remove(sticker)

        // The trim runs before the insert. With 20 items nothing is dropped and the add makes 21.
        // With 21 items one is dropped and one added, which leaves 21.
        if (recentStickers.size > maxRecentStickers) {
            recentStickers.remove(recentStickers.last())
        }

        recentStickers.add(0, sticker)

        // The fragment and its controller both receive the same mutable list. controller.value is
        // cast to StickerItemEpoxyController, and the cast throws if it holds another type.
        adapter.itemFragment.let {
            it.items = recentStickers
            (it.controller.value as StickerItemEpoxyController).items = recentStickers
        }
    }

    companion object {
        // The tab bar's controller and the tab list, for page callbacks kept outside the view.
        @JvmStatic
        fun getTabBar(view: StickerMenuView): StickerTabEpoxyController = view.tabEpoxyController

        @JvmStatic
        fun getTabs(view: StickerMenuView): List<StickerTab> = view.tabs
    }
}
