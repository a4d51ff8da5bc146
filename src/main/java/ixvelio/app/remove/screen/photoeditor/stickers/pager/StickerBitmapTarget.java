package ixvelio.app.remove.screen.photoeditor.stickers.pager;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import dk.k_2;

/**
 * Image load target that passes a loaded bitmap to the callback.
 */
public final class StickerBitmapTarget extends m9.c_2 {
    public final k_2 callback;

    public StickerBitmapTarget(lq.f_2 callback) {
        super(0);
        this.callback = callback;
    }

    @Override
    public final void a(Object resource) {
        Bitmap bitmap = (Bitmap) resource;
        this.callback.invoke(bitmap);
    }

    @Override
    public final void e(Drawable errorDrawable) {
    }
}
