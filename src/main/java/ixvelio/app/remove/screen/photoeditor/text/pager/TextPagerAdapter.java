package ixvelio.app.remove.screen.photoeditor.text.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import callbacks.TextItemSelectCallback;

import dk.k_2;

import java.util.List;

import oc.l_2;

import texttab.TextTab;

public final class TextPagerAdapter extends FragmentStateAdapter {
    public final k_2 host;
    /**
     * Position 0 always reuses this one fragment instead of creating a new one.
     */
    public final TextItemFragment defaultFragment = new TextItemFragment();
    public final List<TextTab> tabs;

    public TextPagerAdapter(FragmentActivity fragmentActivity, List<TextTab> list, TextItemSelectCallback host) {
        super(fragmentActivity);
        l_2.k(list, "tabs");
        this.tabs = list;
        this.host = host;
        defaultFragment.callback = host;
    }

    @Override
    public final Fragment createFragment(int position) {
        if (position == 0) {
            return defaultFragment;
        }
        // Tabs after the first get a fresh fragment whose items are pushed into its controller at
        // once.
        TextTab tab = this.tabs.get(position);
        TextItemFragment fragment = new TextItemFragment();
        List items = tab.items;
        l_2.k(items, "value");
        fragment.items = items;
        ((TextItemEpoxyController) fragment.controller.getValue()).setItems(items);
        fragment.callback = host;
        return fragment;
    }

    @Override
    public final int getItemCount() {
        // The page count follows the tab list, including the default first page.
        return this.tabs.size();
    }
}
