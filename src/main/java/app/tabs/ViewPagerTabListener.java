package app.tabs;

import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerTabListener implements TabSelectedListener {
    public final ViewPager2 viewPager;
    public final boolean smoothScroll;

    public ViewPagerTabListener(ViewPager2 viewPager2, boolean z) {
        this.viewPager = viewPager2;
        this.smoothScroll = z;
    }

    @Override
    public final void onTabSelected(Tab tab) {
        // Forwards the tab position with the smoothScroll flag fixed at construction.
        this.viewPager.b(tab.position, this.smoothScroll);
    }

    @Override
    public final void onTabUnselected(Tab tab) {
    }

    @Override
    public final void onTabReselected() {
    }
}
