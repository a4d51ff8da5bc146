/*
 * Shows a text-style menu as tabs linked to a pager. Most of the setup is done once, by
 * setTextMenu: it fills the tabs, selects defaultTab, builds the pager adapter and links the tabs
 * to the pager. Each style chosen in a page goes to listener and then to the front of a recent
 * list. That list is shared with the adapter's default fragment and its controller.
 */
package ixvelio.app.remove.screen.photoeditor.text

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import ixvelio.app.remove.screen.photoeditor.setTabTextStyle
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import textmenu.TextTabs.defaultTab as NoTab
import textmenu.TextMenu
import textmenu.TextMenuListener
import textmenu.TextTab
import ixvelio.app.remove.databinding.ViewEditorTextMenuBinding
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder
import ixvelio.app.remove.screen.photoeditor.text.pager.TextPagerAdapter

class TextMenuView(
        context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

  init {
    LayoutInflater.from(context)
            .inflate(R.layout.view_editor_text_menu, this)
  }

  private val binding = ViewEditorTextMenuBinding.bind(this)
  /**
   * This index is selected both in the tab layout and in the pager.
   */
  private val defaultTab = 1
  private val maxRecentItems = 20
  private val recentItems = arrayListOf<TextStyleBuilder>()
  private val tabSelectedListener = TabSelectedListener()

  var menu: TextMenu? = null
  var listener: TextMenuListener? = null
  lateinit var adapter: TextPagerAdapter

  private val tabs: List<TextTab>
    get() = menu?.tabs ?: emptyList()

  /**
   * Indexes tabs by the pager position, so it throws if this runs before a menu with tabs is set.
   */
  private val currentTab: TextTab
    get() = tabs[binding.viewPager.currentItem]

  private fun bindTab(
    tab: TabLayout.Tab,
    position: Int
  ) {
    tab.setText(tabs[position].title)

    setTabTextStyle(tab, 0)
  }

  fun addRecentItem(item: TextStyleBuilder) {
    // Picks made while the NoTab tab is showing leave the recent list unchanged.
    if (currentTab == NoTab) return

    // Removing the item first means picking it again moves it to the front instead of adding a
    // duplicate.
    recentItems.remove(item)

    // The size is checked before the insert, so the limit applies to the size before the new item
    // goes in.
    if (recentItems.size > maxRecentItems) recentItems.remove(recentItems.last())
    recentItems.add(0, item)

    adapter.defaultFragment.run {
      items = recentItems
      controller.value.items = recentItems
    }
  }

  private fun setupViewPager(tabs: List<TextTab>) {

    // The listener hears about the choice before the recent list changes.
    val onItemSelected: (TextStyleBuilder) -> Unit = {
      listener?.didSelectStyle(it)
      addRecentItem(it)
    }

    // The view's context has to be a FragmentActivity, or this cast throws.
    adapter = TextPagerAdapter(context as FragmentActivity, tabs, onItemSelected)

    binding.viewPager.adapter = adapter
    binding.viewPager.setCurrentItem(defaultTab, true)
  }

  fun setTextListener(textListener: TextMenuListener) {
    listener = textListener
  }

  fun setTextMenu(newMenu: TextMenu) {
    // Only the first menu takes effect. Later calls do nothing.
    if (menu != null) return

    menu = newMenu

    binding.tabLayout.run {
      removeAllTabs()

      this@TextMenuView.tabs.forEach { tab -> addTab(newTab().apply { setText(tab.title) }) }

      // Removing the listener before adding it keeps it from being registered twice.
      removeOnTabSelectedListener(tabSelectedListener)
      addOnTabSelectedListener(tabSelectedListener)

      getTabAt(defaultTab)?.select()
    }

    setupViewPager(tabs)

    // This runs after setupViewPager, because attach needs the pager to have an adapter already.
    // The mediator then titles the tabs through bindTab.
    @Suppress("LeakingThis")
    TabLayoutMediator(binding.tabLayout, binding.viewPager, this::bindTab).attach()

    // Seeds the recent list with the items of the NoTab tab. If there is no such tab, the elvis
    // return exits here.
    recentItems.addAll(tabs.find { it == NoTab }?.items ?: return)
  }

}
