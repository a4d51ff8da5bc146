/*
 * Property observer that starts from an empty list and asks its EffectsEpoxyController to rebuild
 * its models after the property is assigned.
 */
package ixvelio.app.remove.screen.anime.effects;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class ControllerRebuildObserver extends ObservableProperty {
    public final int variant;
    public final EffectsEpoxyController $controller;

    public ControllerRebuildObserver(EmptyList emptyList, EffectsEpoxyController controller, int i) {
        super(emptyList);
        this.variant = i;
        this.$controller = controller;
    }

    @Override
    public final void afterChange(KProperty kProperty, Object obj, Object obj2) {
        // Both values of variant take the same action. ObservableProperty calls afterChange on
        // every set, even when the new value equals the old one, so each assignment triggers a
        // rebuild.
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(kProperty, "property");
                this.$controller.requestModelBuild();
                return;
            default:
                Intrinsics.checkNotNullParameter(kProperty, "property");
                this.$controller.requestModelBuild();
                return;
        }
    }
}
