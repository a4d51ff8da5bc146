/*
 * Accessibility delegate for a ViewPager, held in d. It reports the pager as scrollable only when
 * its adapter has more than one page, offers the 4096 action when the pager can scroll in
 * direction 1 and 8192 when it can scroll in direction -1, and performs either one as a move of
 * exactly one page from mCurItem.
 */
package androidx.viewpager.widget;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

public final class e_2 extends androidx.core.view.AccessibilityDelegateCompat {
    public final ViewPager d;

    public e_2(ViewPager viewPager) {
        this.d = viewPager;
    }

    @Override
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        super.onInitializeAccessibilityEvent(view, accessibilityEvent);
        accessibilityEvent.setClassName(ViewPager.class.getName());
        ViewPager viewPager = this.d;
        PagerAdapter pagerAdapter = viewPager.mAdapter;
        boolean scrollable = false;
        if (pagerAdapter != null) {
            scrollable = pagerAdapter.getCount() > 1;
        }
        accessibilityEvent.setScrollable(scrollable);
        // Only events of type 4096 get the item count, and both from and to indices are set to the
        // current page, so they describe a single position.
        if (accessibilityEvent.getEventType() == 4096 && viewPager.mAdapter != null) {
            accessibilityEvent.setItemCount(viewPager.mAdapter.getCount());
            accessibilityEvent.setFromIndex(viewPager.mCurItem);
            accessibilityEvent.setToIndex(viewPager.mCurItem);
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, androidx.core.view.accessibility.AccessibilityNodeInfoCompat nodeInfo) {
        boolean scrollable;
        super.onInitializeAccessibilityNodeInfo(view, nodeInfo);
        nodeInfo.setClassName(ViewPager.class.getName());
        ViewPager viewPager = this.d;
        PagerAdapter pagerAdapter = viewPager.mAdapter;
        if (pagerAdapter != null && pagerAdapter.getCount() > 1) {
            scrollable = true;
        } else {
            scrollable = false;
        }
        nodeInfo.setScrollable(scrollable);
        // On the first page only 4096 is added, on the last only 8192, and on a single page
        // neither.
        if (viewPager.canScrollHorizontally(1)) {
            nodeInfo.addAction(4096);
        }
        if (viewPager.canScrollHorizontally(-1)) {
            nodeInfo.addAction(8192);
        }
    }

    @Override
    public final boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        // The base delegate gets the first chance; only actions it does not handle reach the
        // paging logic.
        if (super.performAccessibilityAction(view, action, bundle)) {
            return true;
        }
        ViewPager viewPager = this.d;
        if (action == 4096) {
            if (viewPager.canScrollHorizontally(1)) {
                // The scroll check above keeps mCurItem + 1 inside the adapter's range.
                viewPager.setCurrentItem(viewPager.mCurItem + 1);
                return true;
            }
            return false;
        } else if (action != 8192) {
            return false;
        } else {
            if (viewPager.canScrollHorizontally(-1)) {
                viewPager.setCurrentItem(viewPager.mCurItem - 1);
                return true;
            }
            return false;
        }
    }
}
