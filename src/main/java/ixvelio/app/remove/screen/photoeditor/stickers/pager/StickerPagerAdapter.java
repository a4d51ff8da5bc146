/*
 * ViewPager2 adapter that builds one StickerPageFragment per sticker tab; the page count equals
 * the size of the tab list. Page 0 returns a fragment created and given the callback in the
 * constructor. Every other page gets a new fragment whose items come from its tab and are set on
 * both the fragment and its Epoxy controller. The same callback is passed to every page.
 */
package ixvelio.app.remove.screen.photoeditor.stickers.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

import ixvelio.app.remove.screen.photoeditor.stickers.StickerTab;


public final class StickerPagerAdapter extends FragmentStateAdapter {
    /**
     * Page index equals tab index, including page 0, whose tab is not read here.
     */
    public final List tabs;
    public final Function1<StickerItem, Unit> callback;
    public final StickerPageFragment itemFragment;

    public StickerPagerAdapter(FragmentActivity activity, List tabs, Function1<StickerItem, Unit> callback) {
        super(activity);
        this.tabs = tabs;
        this.callback = callback;
        // Page 0's fragment gets the callback here but no items from this adapter.
        StickerPageFragment stickerPageFragment = new StickerPageFragment();
        stickerPageFragment.setCallbacks(callback);
        this.itemFragment = stickerPageFragment;
    }

    @Override
    public final Fragment createFragment(int position) {
        // The first page reuses the fragment built up front.
        if (position == 0) {
            return this.itemFragment;
        }
        // Looks up the tab with the same index as the page.
        StickerTab tab = (StickerTab) this.tabs.get(position);
        StickerPageFragment stickerPageFragment = new StickerPageFragment();
        List items = tab.stickers;
        stickerPageFragment.setItems(items);
        ((StickerItemEpoxyController) stickerPageFragment.controller.getValue()).setItems(items);
        stickerPageFragment.setCallbacks(this.callback);
        return stickerPageFragment;
    }

    @Override
    public final int getItemCount() {
        // One page per tab, so an empty list shows no pages.
        return this.tabs.size();
    }
}
