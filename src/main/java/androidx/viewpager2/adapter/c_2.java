/*
 * Page change callback whose int a picks the behaviour. Mode 0 makes the fragment refresher e_2 in
 * b recheck lifecycles whenever the scroll state changes or a page is selected. Mode 1, built by
 * the no-arg constructor, keeps a list of callbacks in b and forwards all three events to each of
 * them in list order. Mode 2 mirrors a selected page into an EffectSelectionActivity, and every
 * other mode into a StickerMenuView's tab bar. Events that a mode does not handle are ignored.
 */
package androidx.viewpager2.adapter;

import androidx.viewpager2.widget.ViewPager2;

import ixvelio.app.remove.databinding.ActivityEffectSelectionBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.data.Effect;
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity;
import ixvelio.app.remove.screen.anime.effects.EffectSelectionUiModel;
import ixvelio.app.remove.screen.anime.effects.EffectSelectionViewModel;
import ixvelio.app.remove.screen.photoeditor.stickers.StickerMenuView;
import ixvelio.app.remove.screen.photoeditor.stickers.StickerTab;

public final class c_2 extends ViewPager2.OnPageChangeCallback {
    // Selects which of the merged callbacks this instance performs.
    public final int a;
    /**
     * Target of this callback, cast per mode: e_2, a List of callbacks, an EffectSelectionActivity
     * or a StickerMenuView.
     */
    public final Object b;

    public c_2() {
        this.a = 1;
        // Mode 1 starts with an empty list that is read in place, so entries added to it later
        // receive events.
        this.b = new ArrayList(3);
    }

    public c_2(Object b, int a) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        switch (this.a) {
            case 0:
                ((e_2) this.b).b(false);
                return;
            case 1:
                try {
                    // Iteration runs over the live list, so adding or removing a callback during
                    // dispatch can raise ConcurrentModificationException, which is rethrown as
                    // IllegalStateException.
                    Iterator it = ((List) this.b).iterator();
                    while (it.hasNext()) {
                        ((ViewPager2.OnPageChangeCallback) it.next()).onPageScrollStateChanged(state);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
            default:
                return;
        }
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
        switch (this.a) {
            case 1:
                try {
                    Iterator it = ((List) this.b).iterator();
                    while (it.hasNext()) {
                        ((ViewPager2.OnPageChangeCallback) it.next()).onPageScrolled(position, offset, offsetPixels);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
            default:
                return;
        }
    }

    @Override
    public final void onPageSelected(int position) {
        switch (this.a) {
            case 0:
                ((e_2) this.b).b(false);
                return;
            case 1:
                try {
                    Iterator it = ((List) this.b).iterator();
                    while (it.hasNext()) {
                        ((ViewPager2.OnPageChangeCallback) it.next()).onPageSelected(position);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
            case 2:
                EffectSelectionActivity activity = (EffectSelectionActivity) this.b;
                EffectSelectionViewModel viewModel = activity.getViewModel();
                // position indexes the effects list of the current UI state, so the pager's pages
                // must match that list one to one or get throws.
                viewModel.selectEffect((Effect) ((EffectSelectionUiModel) viewModel._uiState.getValue()).effects.get(position));
                ActivityEffectSelectionBinding binding = activity.binding;
                if (binding == null) {
                    // This call always throws, so the following throw null is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((EpoxyRecyclerView) binding.effectsView).smoothScrollToPosition(position);
                return;
            default:
                StickerMenuView view = (StickerMenuView) this.b;
                // The tab at position in the menu's tabs is made the selected tab-bar item, so the
                // tabs list must match the pages.
                StickerMenuView.getTabBar(view).setSelectedItem((StickerTab) StickerMenuView.getTabs(view).get(position));
                return;
        }
    }
}
