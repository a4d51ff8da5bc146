/*
 * Kotlin property delegate that starts from an empty list and, after each assignment, asks the
 * sticker item Epoxy controller to rebuild its models. Both branches of afterChange make the same
 * call.
 */
package ixvelio.app.remove.screen.photoeditor.stickers.pager;

import com.airbnb.epoxy.EpoxyController;

import kotlin.collections.EmptyList;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class StickerItemObserver extends ObservableProperty {
    // Selects which observed property this instance serves; every kind rebuilds the models.
    public final int kind;
    public final StickerItemEpoxyController controller;

    public StickerItemObserver(EmptyList initialValue, StickerItemEpoxyController controller, int kind) {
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
            default:
                controller.requestModelBuild();
                return;
        }
    }
}
