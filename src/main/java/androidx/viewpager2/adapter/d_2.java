/*
 * Adapter data observer that turns every kind of change into one action, chosen by a at
 * construction.
 */
package androidx.viewpager2.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.tabs.TabLayoutMediator;

/**
 * Adapter data observer. In mode 0 any change forces a fragment lifecycle refresh, and in mode 1
 * any change calls TabLayoutMediator.populateTabs().
 */
public final class d_2 extends RecyclerView.AdapterDataObserver {
    // Selects which of the merged observers this instance performs.
    public final int a;
    /**
     * Target, cast per mode: the e_2 fragment refresher in mode 0, the TabLayoutMediator in mode
     * 1.
     */
    public final Object b;

    public d_2(e_2 b) {
        this.a = 0;
        this.b = b;
    }

    public d_2(TabLayoutMediator b) {
        this.a = 1;
        this.b = b;
    }

    @Override
    public final void onChanged() {
        switch (this.a) {
            case 0:
                ((e_2) this.b).b(true);
                return;
            default:
                ((TabLayoutMediator) this.b).populateTabs();
                return;
        }
    }

    @Override
    public final void onItemRangeChanged(int start, int count, Object payload) {
        switch (this.a) {
            case 0:
                // Positions, counts and payload are ignored; every range change leads to the same
                // full refresh.
                onChanged();
                return;
            default:
                ((TabLayoutMediator) this.b).populateTabs();
                return;
        }
    }

    @Override
    public final void onItemRangeInserted(int start, int count) {
        switch (this.a) {
            case 0:
                onChanged();
                return;
            default:
                ((TabLayoutMediator) this.b).populateTabs();
                return;
        }
    }

    @Override
    public final void onItemRangeRemoved(int start, int count) {
        switch (this.a) {
            case 0:
                onChanged();
                return;
            default:
                ((TabLayoutMediator) this.b).populateTabs();
                return;
        }
    }

    @Override
    public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        // No mode switch here: onChanged dispatches by mode itself, so moves end the same way as
        // the other range events.
        onChanged();
    }

    @Override
    public final void onItemRangeChanged(int start, int count) {
        // The overload without a payload behaves exactly like the one with it.
        switch (this.a) {
            case 0:
                onChanged();
                return;
            default:
                ((TabLayoutMediator) this.b).populateTabs();
                return;
        }
    }
}
