/*
 * Observable property delegate that the profile photo colour controller uses for a list value
 * starting empty. Every assignment, equal or not, asks the Epoxy controller to rebuild its models.
 */
package ixvelio.app.remove.screen.profilephoto;

import kotlin.collections.EmptyList;

import kotlin.properties.ObservableProperty;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

public final class ProfilePhotoColorPropertyObserver extends ObservableProperty {
    public final int kind;
    public final ProfilePhotoColorEpoxyController controller;

    public ProfilePhotoColorPropertyObserver(EmptyList emptyList, ProfilePhotoColorEpoxyController profilePhotoColorEpoxyController, int i10) {
        // The empty list is the delegate's initial value, returned until the property is first
        // set.
        super(emptyList);
        this.kind = i10;
        this.controller = profilePhotoColorEpoxyController;
    }

    @Override
    public final void afterChange(KProperty property, Object obj, Object obj2) {
        int i10 = this.kind;
        com.airbnb.epoxy.EpoxyController epoxyController = this.controller;
        // All three kinds behave the same way: they check that the property is non-null and then
        // request a model build. The kind therefore has no effect on behaviour.
        switch (i10) {
            case 0:
                Intrinsics.checkNotNullParameter(property, "property");
                epoxyController.requestModelBuild();
                break;
            case 1:
                Intrinsics.checkNotNullParameter(property, "property");
                epoxyController.requestModelBuild();
                break;
            default:
                Intrinsics.checkNotNullParameter(property, "property");
                epoxyController.requestModelBuild();
                break;
        }
    }
}
