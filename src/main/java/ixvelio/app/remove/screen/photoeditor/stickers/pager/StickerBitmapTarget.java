/*
 * Glide target that hands a loaded bitmap straight to a Kotlin callback instead of showing it in a
 * view.
 */
package ixvelio.app.remove.screen.photoeditor.stickers.pager;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StickerBitmapTarget extends CustomTarget<Bitmap> {
    public final Function1<Bitmap, Unit> callback;

    public StickerBitmapTarget(Function1<Bitmap, Unit> callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Bitmap bitmap = (Bitmap) resource;
        // Called once the load succeeds; the transition is ignored and the bitmap is passed on as
        // is.
        this.callback.invoke(bitmap);
    }

    /**
     * Left empty because this target keeps no reference to the bitmap that would need dropping
     * here.
     */
    @Override
    public final void onLoadCleared(Drawable errorDrawable) {
    }
}
