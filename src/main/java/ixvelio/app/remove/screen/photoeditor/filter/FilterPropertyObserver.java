/*
 * Observable property delegate that asks its FilterMenuEpoxyController to rebuild its models after
 * every change of the value. The value starts as an empty list. kind selects one of four branches,
 * but each branch checks the property for null and then calls requestModelBuild, so every kind
 * behaves the same.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

import com.airbnb.epoxy.EpoxyController;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

import kotlin.collections.EmptyList;

public final class FilterPropertyObserver extends ObservableProperty {
    public final int kind;
    public final FilterMenuEpoxyController controller;

    public FilterPropertyObserver(EmptyList initialValue, FilterMenuEpoxyController filterMenuEpoxyController, int kind) {
        super(initialValue);
        this.kind = kind;
        this.controller = filterMenuEpoxyController;
    }

    /**
     * Runs on every assignment, including one that sets an equal value, because oldValue and
     * newValue are never compared.
     */
    @Override
    public final void afterChange(KProperty property, Object oldValue, Object newValue) {
        int kind = this.kind;
        EpoxyController epoxyController = this.controller;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(property, "property");
                epoxyController.requestModelBuild();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(property, "property");
                epoxyController.requestModelBuild();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(property, "property");
                epoxyController.requestModelBuild();
                return;
            default:
                Intrinsics.checkNotNullParameter(property, "property");
                epoxyController.requestModelBuild();
                return;
        }
    }
}
