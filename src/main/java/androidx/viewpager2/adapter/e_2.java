/*
 * Keeps the fragments of a FragmentStateAdapter in step with the page shown by a ViewPager2. The b
 * method finds the fragment stored under the current page's item id, caps every other added
 * fragment at STARTED, lets that fragment reach RESUMED, and gives only it a visible menu, all in
 * one transaction. The pager in d must be set before b is called, and e remembers the item id
 * handled last so that repeated calls without force do nothing. Fields a, b and c only hold
 * observer objects; nothing here reads them.
 */
package androidx.viewpager2.adapter;

import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.collection.LongSparseArray;

public final class e_2 {
    public final FragmentStateAdapter f;
    public ViewPager2.OnPageChangeCallback a;
    public RecyclerView.AdapterDataObserver b;
    public LifecycleEventObserver c;
    /**
     * Item id of the page last made primary; -1 means none yet.
     */
    public long e = -1;
    public ViewPager2 d;

    public e_2(FragmentStateAdapter fragmentStateAdapter) {
        this.f = fragmentStateAdapter;
    }

    /**
     * Returns the RecyclerView's parent as a ViewPager2 and throws IllegalStateException for any
     * other parent, including null.
     */
    public static ViewPager2 a(RecyclerView recyclerView) {
        ViewParent parent = recyclerView.getParent();
        if (parent instanceof ViewPager2) {
            return (ViewPager2) parent;
        }
        throw new IllegalStateException("Expected ViewPager2 instance. Got: " + parent);
    }

    // Resumes the fragment of the current page and caps all other added fragments at STARTED.
    public final void b(boolean force) {
        FragmentStateAdapter fragmentStateAdapter = this.f;
        // No work while the fragment manager has saved its state or while the pager is not idle
        // (scroll state other than 0); a later call does it.
        if (fragmentStateAdapter.mFragmentManager.isStateSaved() || this.d.getScrollState() != 0) {
            return;
        }
        LongSparseArray fragments = fragmentStateAdapter.mFragments;
        if ((fragments.size() == 0) || fragmentStateAdapter.getItemCount() == 0) {
            return;
        }
        int currentItem = this.d.getCurrentItem();
        // Guards against a current item left past the end after items were removed.
        if (currentItem >= fragmentStateAdapter.getItemCount()) {
            return;
        }
        // The lookup key is the current position's item id, since fragments are stored keyed by item id.
        long itemId = fragmentStateAdapter.getItemId(currentItem);
        if (itemId == this.e && !force) {
            return;
        }
        Fragment fragment = null;
        Fragment fragment2 = (Fragment) fragments.get(itemId, null);
        // When the fragment is missing or not yet added, e stays unchanged, so the next call
        // retries this same item id.
        if (fragment2 == null || !fragment2.isAdded()) {
            return;
        }
        this.e = itemId;
        FragmentTransaction beginTransaction = fragmentStateAdapter.mFragmentManager.beginTransaction();
        // Every added fragment other than the current one is capped at STARTED, and its menu is
        // hidden.
        for (int i = 0; i < fragments.size(); i++) {
            long key = fragments.keyAt(i);
            Fragment fragment3 = (Fragment) fragments.valueAt(i);
            if (fragment3.isAdded()) {
                if (key != this.e) {
                    beginTransaction.setMaxLifecycle(fragment3, Lifecycle.State.STARTED);
                } else {
                    fragment = fragment3;
                }
                fragment3.setMenuVisibility(key == this.e);
            }
        }
        if (fragment != null) {
            beginTransaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
        }
        // Nothing is committed when no fragment was added; commitNow applies the transaction at
        // once instead of queueing it.
        if (beginTransaction.isEmpty()) {
            return;
        }
        beginTransaction.commitNow();
    }
}
