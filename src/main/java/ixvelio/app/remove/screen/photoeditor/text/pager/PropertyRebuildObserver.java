/*
 * Kotlin observable property delegate that asks a TextItemEpoxyController to rebuild its models
 * after every assignment to the delegated property. Both values of variant lead to the same
 * requestModelBuild call, so the rebuild happens whether or not the new value equals the old one.
 */
package ixvelio.app.remove.screen.photoeditor.text.pager;

import com.airbnb.epoxy.EpoxyController;

import kotlin.properties.ObservableProperty;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.EmptyList;

/**
 * Requests a model rebuild of the controller whenever the observed property changes.
 */
public final class PropertyRebuildObserver extends ObservableProperty {
    public final int variant;
    /**
     * The controller to notify on changes.
     */
    public final TextItemEpoxyController controller;

    /**
     * The initial value is always an empty list, so the property starts empty and no rebuild is
     * requested until the first assignment.
     */
    public PropertyRebuildObserver(EmptyList initialValue, TextItemEpoxyController textItemEpoxyController, int variant) {
        super(initialValue);
        this.variant = variant;
        this.controller = textItemEpoxyController;
    }

    @Override
    public final void afterChange(KProperty property, Object oldValue, Object newValue) {
        int variant = this.variant;
        EpoxyController controller = this.controller;
        switch (variant) {
            case 0:
                Intrinsics.checkNotNullParameter(property, "property");
                controller.requestModelBuild();
                return;
            default:
                Intrinsics.checkNotNullParameter(property, "property");
                controller.requestModelBuild();
                return;
        }
    }
}
