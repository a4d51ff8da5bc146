/*
 * Mirrors ViewPager2 paging onto a TabLayout. It records the current and previous scroll states (0
 * idle, 1 dragging, 2 settling) and uses that pair to decide how the tab strip and the selection
 * follow the pager. The layout is held through a weak reference, so each callback does nothing
 * once the layout is gone.
 */
package app.tabs;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayout.Tab;

import java.lang.ref.WeakReference;

public final class TabLayoutPageCallback extends ViewPager2.OnPageChangeCallback {
    public final WeakReference<TabLayout> tabLayoutRef;
    public int scrollState;
    public int previousScrollState;

    public TabLayoutPageCallback(TabLayout tabLayout) {
        this.tabLayoutRef = new WeakReference<>(tabLayout);
        this.scrollState = 0;
        this.previousScrollState = 0;
    }

    // Page scroll state changed
    @Override
    public final void onPageScrollStateChanged(int i) {
        this.previousScrollState = this.scrollState;
        this.scrollState = i;
        TabLayout tabLayout = (TabLayout) this.tabLayoutRef.get();
        if (tabLayout != null) {
            TabLayoutAccess.setViewPagerScrollState(tabLayout, this.scrollState);
        }
    }

    // Page scrolled
    @Override
    public final void onPageScrolled(int i, float f, int i2) {
        TabLayout tabLayout = (TabLayout) this.tabLayoutRef.get();
        if (tabLayout != null) {
            boolean z = true;
            // Settling after idle, as after a programmatic page change, turns off both the text
            // and the indicator updates. Settling after a drag (1 then 2) turns both on. Settling
            // after any other state skips only the text update.
            boolean z2 = this.scrollState != 2 || this.previousScrollState == 1;
            if (this.scrollState == 2 && this.previousScrollState == 0) {
                z = false;
            }
            TabLayoutAccess.setScrollPosition(tabLayout, i, f, z2, z, false);
        }
    }

    // Page selected
    @Override
    public final void onPageSelected(int i) {
        TabLayout tabLayout = (TabLayout) this.tabLayoutRef.get();
        if (tabLayout != null && tabLayout.getSelectedTabPosition() != i && i < tabLayout.getTabCount()) {
            Tab selectedTab;
            int i3 = this.scrollState;
            // The tab change is animated only when idle or when settling from idle. The whole step
            // is skipped when the page is already selected or has no matching tab.
            boolean z = i3 == 0 || (i3 == 2 && this.previousScrollState == 0);
            selectedTab = tabLayout.getTabAt(i);
            tabLayout.selectTab(selectedTab, z);
        }
    }
}
