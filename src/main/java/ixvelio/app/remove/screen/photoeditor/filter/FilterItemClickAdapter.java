/*
 * Epoxy click listener that sends a click on a filter menu model to one of two static handlers of
 * FilterMenuEpoxyController, passing along the controller and filter item it was built with. kind
 * picks the handler, and it also decides which model and view types the click arguments are cast
 * to.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;

public final class FilterItemClickAdapter implements OnModelClickListener {
    // 0 handles the "none" item, any other value a regular filter item
    public final int kind;
    public final FilterMenuEpoxyController controller;
    public final FilterItem filter;

    public FilterItemClickAdapter(FilterMenuEpoxyController filterMenuEpoxyController, FilterItem filterItem, int kind) {
        this.kind = kind;
        this.controller = filterMenuEpoxyController;
        this.filter = filterItem;
    }

    @Override
    public final void onClick(EpoxyModel model, Object view, View clickedView, int position) {
        // The casts below must match kind: a none model reaching the default branch, or a regular
        // model reaching case 0, throws ClassCastException.
        switch (this.kind) {
            case 0:
                FilterMenuEpoxyController.onNoneViewClick(this.controller, this.filter, (NoneFilterItemViewModel) model, (NoneFilterItemView) view, clickedView, position);
                return;
            default:
                FilterMenuEpoxyController.onFilterViewClick(this.controller, this.filter, (FilterItemViewModel) model, (FilterItemView) view, clickedView, position);
                return;
        }
    }
}
