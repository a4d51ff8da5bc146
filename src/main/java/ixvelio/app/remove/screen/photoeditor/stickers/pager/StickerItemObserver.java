package ixvelio.app.remove.screen.photoeditor.stickers.pager;

import com.airbnb.epoxy.EpoxyController;

import kk.u_2;

import rj.s_2;

/**
 * Property holder that rebuilds the sticker item models on any assignment, whatever the kind.
 */
public final class StickerItemObserver extends gk.a_2 {
    // Selects which observed property this instance serves; every kind rebuilds the models.
    public final int kind;
    public final StickerItemEpoxyController controller;

    public StickerItemObserver(s_2 initialValue, StickerItemEpoxyController controller, int kind) {
        super(initialValue);
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void afterChange(u_2 property, Object oldValue, Object newValue) {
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
