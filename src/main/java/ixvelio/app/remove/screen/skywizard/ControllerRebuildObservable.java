/*
 * Property delegate that asks a SkyBackgroundSelectionController to rebuild its models after the
 * delegated property is assigned. Kotlin's ObservableProperty calls afterChange after every
 * assignment, even one that stores the same value, so each write triggers a rebuild.
 */
package ixvelio.app.remove.screen.skywizard;

import kotlin.jvm.internal.Intrinsics;

import kotlin.properties.ObservableProperty;

import kotlin.reflect.KProperty;

public final class ControllerRebuildObservable extends ObservableProperty {
    public final int priority;

    public final SkyBackgroundSelectionController controller;

    public ControllerRebuildObservable(Boolean initialValue, SkyBackgroundSelectionController controller, int priority) {
        super(initialValue);
        this.priority = priority;
        this.controller = controller;
    }

    @Override
    public final void afterChange(KProperty property, Object oldValue, Object newValue) {
        // Every priority value, listed or not, reaches the same branch, so priority does not
        // change what happens.
        switch(priority) {
            case 0:
            case 1:
            case 2:
            case 3:
            default:
                Intrinsics.checkNotNullParameter(property, "property");
                controller.requestModelBuild();
        }
    }
}
