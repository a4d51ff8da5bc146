package ixvelio.app.remove.screen.profilephoto;

import kotlin.collections.EmptyList;

import kotlin.properties.ObservableProperty;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

/**
 * Observable property delegate that the ratio controller uses for a list value starting empty.
 * Each assignment triggers requestModelBuild on the ratio Epoxy controller.
 */
public final class ProfilePhotoRatioPropertyObserver extends ObservableProperty {
    public final int kind;
    public final ProfilePhotoRatioEpoxyController controller;

    public ProfilePhotoRatioPropertyObserver(EmptyList emptyList, ProfilePhotoRatioEpoxyController profilePhotoRatioEpoxyController, int i10) {
        // The empty list is what the property returns until it is first assigned.
        super(emptyList);
        this.kind = i10;
        this.controller = profilePhotoRatioEpoxyController;
    }

    @Override
    public final void afterChange(KProperty property, Object obj, Object obj2) {
        int i10 = this.kind;
        com.airbnb.epoxy.EpoxyController epoxyController = this.controller;
        // The kind only selects a branch; every branch does the same null check and rebuild
        // request.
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
