/*
 * Fills a TabLayout with one tab per item of a RecyclerView adapter, letting the supplied strategy
 * configure each tab, then matches the selected tab to the ViewPager2's current page. The adapter
 * field is read each time populateTabs runs, so it must be assigned before any tabs can appear.
 */
package app.tabs;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.google.android.material.tabs.TabLayout.Tab;
import ixvelio.app.remove.screen.photoeditor.text.TextMenuView;

public final class TabLayoutMediator {
    public final TabLayout tabLayout;
    public RecyclerView.Adapter adapter;
    public boolean attached;
    public final com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy tabConfigurator;
    public final ViewPager2 viewPager;

    public TabLayoutMediator(TabLayout tabLayout, ViewPager2 viewPager2, com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy tabConfigurator) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager2;
        this.tabConfigurator = tabConfigurator;
    }

    // Rebuilds the tabs from the adapter and keeps the pager's current item selected
    public final void populateTabs() {
        final TabLayout tabLayout = this.tabLayout;
        // Clearing first makes repeated calls rebuild the tabs rather than append to them; with a
        // null adapter the layout is left empty.
        tabLayout.removeAllTabs();
        final RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            final int itemCount = adapter.getItemCount();
            for (int i = 0; i < itemCount; ++i) {
                final Tab tab = tabLayout.newTab();
                final com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy tabConfigurator = this.tabConfigurator;
                tabConfigurator.onConfigureTab(tab, i);
                // Tabs are added unselected so that selection happens once, below, against the
                // pager's page.
                tabLayout.addTab(tab, false);
            }
            if (itemCount > 0) {
                final int lastIndex = tabLayout.getTabCount() - 1;
                // Clamps the pager's page to the last tab; for example, current item 7 with 5 tabs
                // selects tab 4. Selection changes only when it differs from the current one.
                final int min = Math.min(viewPager.getCurrentItem(), lastIndex);
                if (min != tabLayout.getSelectedTabPosition()) {
                    tabLayout.selectTab(tabLayout.getTabAt(min), true);
                }
            }
        }
    }
}
