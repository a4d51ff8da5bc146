/*
 * Moves a ViewPager2 to the page of whichever tab is selected, animating the move when
 * smoothScroll was set at construction. Unselect and reselect events are ignored.
 */
package app.tabs;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout.OnTabSelectedListener;
import com.google.android.material.tabs.TabLayout.Tab;

public final class ViewPagerTabListener implements OnTabSelectedListener {
    public final ViewPager2 viewPager;
    public final boolean smoothScroll;

    public ViewPagerTabListener(ViewPager2 viewPager2, boolean z) {
        this.viewPager = viewPager2;
        this.smoothScroll = z;
    }

    @Override
    public final void onTabSelected(Tab tab) {
        // The tab position is used directly as the page index, so tabs and pages must share one
        // order.
        this.viewPager.setCurrentItem(tab.getPosition(), this.smoothScroll);
    }

    @Override
    public final void onTabUnselected(Tab tab) {
    }

    @Override
    public final void onTabReselected(Tab tab) {
    }
}
