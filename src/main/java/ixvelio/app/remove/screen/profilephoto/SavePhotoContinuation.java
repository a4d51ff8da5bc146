/*
 * Saved frame for a suspended ProfilePhotoViewModel.savePhoto call. invokeSuspend records the
 * resumed value and re-enters the static savePhoto with this frame and a null bitmap argument.
 * owner and bitmap are mutable slots that this class never writes.
 */
package ixvelio.app.remove.screen.profilephoto;

import android.graphics.Bitmap;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class SavePhotoContinuation extends ContinuationImpl {
    public ProfilePhotoViewModel owner;
    public Bitmap bitmap;
    public Object result;
    public int label;
    public final ProfilePhotoViewModel helper;

    public SavePhotoContinuation(ProfilePhotoViewModel profilePhotoViewModel, Continuation continuation) {
        super(continuation);
        this.helper = profilePhotoViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the continuation as resumed before re-entering savePhoto.
        this.label |= Integer.MIN_VALUE;
        return ProfilePhotoViewModel.savePhoto(this.helper, null, this);
    }
}
