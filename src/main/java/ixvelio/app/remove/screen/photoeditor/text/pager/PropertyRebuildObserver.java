package ixvelio.app.remove.screen.photoeditor.text.pager;

import com.airbnb.epoxy.EpoxyController;

import gk.a_2;

import kk.u_2;

import oc.l_2;

import rj.s_2;

/**
 * Requests a model rebuild of the controller whenever the observed property changes.
 */
public final class PropertyRebuildObserver extends a_2 {
    public final int variant;
    /**
     * The controller to notify on changes.
     */
    public final TextItemEpoxyController controller;

    /**
     * The variant selects the branch in afterChange; both branches currently do the same thing.
     */
    public PropertyRebuildObserver(s_2 initialValue, TextItemEpoxyController textItemEpoxyController, int variant) {
        super(initialValue);
        this.variant = variant;
        this.controller = textItemEpoxyController;
    }

    @Override
    public final void afterChange(u_2 property, Object oldValue, Object newValue) {
        int variant = this.variant;
        EpoxyController controller = this.controller;
        switch (variant) {
            case 0:
                l_2.k(property, "property");
                controller.requestModelBuild();
                return;
            default:
                l_2.k(property, "property");
                controller.requestModelBuild();
                return;
        }
    }
}
