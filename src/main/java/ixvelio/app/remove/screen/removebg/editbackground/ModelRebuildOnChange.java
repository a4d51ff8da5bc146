/*
 * A Kotlin property delegate, starting from null, that asks BackgroundSelectionController to
 * rebuild its models after every assignment to the delegated property. Each index takes the same
 * action, so the index does not change what happens.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class ModelRebuildOnChange<T> extends ObservableProperty<T> {
    public final int index;
    public final BackgroundSelectionController controller;
    public ModelRebuildOnChange(BackgroundSelectionController controller, int index) {
        super(null);
        this.index = index;
        this.controller = controller;
    }

    @Override
    public final void afterChange (KProperty<?> property, T oldValue, T newValue) {
        int i = index;
        com.airbnb.epoxy.EpoxyController controller = this.controller;
        switch (i) {
            case 0: {
                Intrinsics.checkNotNullParameter(property, "property");
                // afterChange runs on every set, even when the new value equals the old one, so
                // each assignment requests a build. A null property throws before the request.
                controller.requestModelBuild();
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(property, "property");
                controller.requestModelBuild();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(property, "property");
                controller.requestModelBuild();
                return;
            }
        }
    }
}
