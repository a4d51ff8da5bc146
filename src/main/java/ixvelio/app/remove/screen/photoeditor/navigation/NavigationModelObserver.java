/*
 * Kotlin property delegate that starts from an empty list and, after each assignment, asks the
 * editor navigation Epoxy controller to rebuild its models. Every branch of afterChange makes the
 * same call, so kind does not change the outcome.
 */
package ixvelio.app.remove.screen.photoeditor.navigation;

import com.airbnb.epoxy.EpoxyController;

import kotlin.collections.EmptyList;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class NavigationModelObserver extends ObservableProperty {
    // Selects which observed property this instance serves; every kind rebuilds the models.
    public final int kind;
    public final EditorNavigationEpoxyController controller;

    public NavigationModelObserver(EmptyList initialValue, EditorNavigationEpoxyController controller, int kind) {
        super(initialValue);
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void afterChange(KProperty property, Object oldValue, Object newValue) {
        int kind = this.kind;
        EpoxyController controller = this.controller;
        switch (kind) {
            case 0:
                controller.requestModelBuild();
                return;
            case 1:
                controller.requestModelBuild();
                return;
            default:
                controller.requestModelBuild();
                return;
        }
    }
}
