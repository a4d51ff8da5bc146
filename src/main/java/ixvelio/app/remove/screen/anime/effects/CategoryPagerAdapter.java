/*
 * Feeds a ViewPager2 with one new EffectFragment per category string, passing the string in the
 * fragment's arguments Bundle under the key "category".
 */
package ixvelio.app.remove.screen.anime.effects;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryPagerAdapter extends FragmentStateAdapter {
    /**
     * Category names in page order, kept as the caller's list, so its size is the page count.
     */
    public final List categories;

    @Override
    public final int getItemCount() {
        return this.categories.size();
    }

    @Override
    public final Fragment createFragment(int i) {
        int i2 = EffectFragment.initMarker;
        Pair[] pairs = new Pair[1];
        String str = (String) this.categories.get(i);
        // Throws if the list holds null at position i, before any fragment is built.
        Intrinsics.checkNotNullParameter(str, "category");
        Fragment effectFragment = new EffectFragment();
        pairs[0] = new Pair("category", str);
        effectFragment.setArguments(androidx.core.os.BundleKt.bundleOf(pairs));
        return effectFragment;
    }

    public CategoryPagerAdapter(EffectSelectionActivity effectSelectionActivity, ArrayList arrayList) {
        super(effectSelectionActivity);
        this.categories = arrayList;
    }
}
