package app.tabs;

import androidx.recyclerview.widget.v0_2;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.callbacks2.CallbackAdapter;
import ixvelio.app.remove.screen.photoeditor.text.TextMenuView;

public final class TabLayoutMediator {
    public final TabLayout tabLayout;
    public v0_2 adapter;
    public boolean attached;
    public final CallbackAdapter tabConfigurator;
    public final ViewPager2 viewPager;

    public TabLayoutMediator(TabLayout tabLayout, ViewPager2 viewPager2, CallbackAdapter tabConfigurator) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager2;
        this.tabConfigurator = tabConfigurator;
    }

    // Rebuilds the tabs from the adapter and keeps the pager's current item selected
    public final void populateTabs() {
        final TabLayout tabLayout = this.tabLayout;
        tabLayout.l();
        final v0_2 adapter = this.adapter;
        if (adapter != null) {
            final int itemCount = adapter.getItemCount();
            // Each new tab is configured by bindTab with its index before being added. The
            // configurator's target must be a TextMenuView.
            for (int i = 0; i < itemCount; ++i) {
                final Tab tab = tabLayout.j();
                final CallbackAdapter tabConfigurator = this.tabConfigurator;
                TextMenuView.bindTab((TextMenuView) tabConfigurator.target, tab, i);
                tabLayout.c(tab, false);
            }
            // With no items, no selection is attempted.
            if (itemCount > 0) {
                final int lastIndex = tabLayout.getTabCount() - 1;
                // Clamped to the last tab. For example, pager item 5 with 3 tabs selects tab 2.
                final int min = Math.min(viewPager.getCurrentItem(), lastIndex);
                // Skips the call when the clamped tab is already selected.
                if (min != tabLayout.getSelectedTabPosition()) {
                    tabLayout.m(tabLayout.i(min), true);
                }
            }
        }
    }
}
