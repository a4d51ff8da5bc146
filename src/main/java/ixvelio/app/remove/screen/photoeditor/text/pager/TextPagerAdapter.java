/*
 * ViewPager2 adapter that supplies one TextItemFragment per text tab and passes the host callback
 * to each, so a chosen TextStyleBuilder reaches the host. Position 0 always gets the single
 * fragment created with the adapter, while each other position gets a new fragment filled with
 * that tab's items.
 */
package ixvelio.app.remove.screen.photoeditor.text.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import java.util.List;

import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder;
import kotlin.jvm.internal.Intrinsics;

import textmenu.TextTab;

public final class TextPagerAdapter extends FragmentStateAdapter {
    public final Function1<TextStyleBuilder, Unit> host;
    /**
     * Created once and wired to the host in the constructor; no tab items are assigned to it here.
     */
    public final TextItemFragment defaultFragment = new TextItemFragment();
    public final List<TextTab> tabs;

    public TextPagerAdapter(FragmentActivity fragmentActivity, List<TextTab> list, Function1<TextStyleBuilder, Unit> host) {
        super(fragmentActivity);
        Intrinsics.checkNotNullParameter(list, "tabs");
        this.tabs = list;
        this.host = host;
        defaultFragment.setCallbacks(host);
    }

    @Override
    public final Fragment createFragment(int position) {
        if (position == 0) {
            return defaultFragment;
        }
        TextTab tab = this.tabs.get(position);
        TextItemFragment fragment = new TextItemFragment();
        List items = tab.items;
        Intrinsics.checkNotNullParameter(items, "value");
        // Items go both to the fragment and, through its lazy controller, straight to the
        // controller, which getValue creates if needed.
        fragment.setItems(items);
        ((TextItemEpoxyController) fragment.controller.getValue()).setItems(items);
        fragment.setCallbacks(host);
        return fragment;
    }

    @Override
    public final int getItemCount() {
        // Counts every tab, including the first, whose items createFragment never reads.
        return this.tabs.size();
    }
}
