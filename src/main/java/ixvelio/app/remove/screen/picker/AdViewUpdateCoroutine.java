/*
 * Coroutine body that mirrors the latest ad view into the picker's frameContainer. A null value
 * empties the container. A non-null ad is attached only when the container has no children, after
 * detaching it from any previous parent. The body never suspends, and invoke runs it to completion
 * and returns Unit.
 */
package ixvelio.app.remove.screen.picker;

import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.android.gms.ads.AdView;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.databinding.ActivityImagePickerBinding;

public final class AdViewUpdateCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * The AdView handed to create for this run, possibly null.
     */
    public Object value;
    public final ImagePickerActivity activity;

    public AdViewUpdateCoroutine(ImagePickerActivity imagePickerActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = imagePickerActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        AdViewUpdateCoroutine coroutine = new AdViewUpdateCoroutine(this.activity, continuation);
        coroutine.value = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        AdViewUpdateCoroutine coroutine = (AdViewUpdateCoroutine) create((AdView) obj, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        AdView adView = (AdView) value;
        ImagePickerActivity imagePickerActivity = activity;
        // No ad: clear whatever is shown.
        if (adView == null) {
            ActivityImagePickerBinding editorPanelBinding = imagePickerActivity.binding;
            Intrinsics.checkNotNull(editorPanelBinding);
            editorPanelBinding.frameContainer.removeAllViews();
        } else {
            ActivityImagePickerBinding editorPanelBinding2 = imagePickerActivity.binding;
            Intrinsics.checkNotNull(editorPanelBinding2);
            // If the container already shows a child, a new ad is not swapped in; the old one
            // stays until a null value clears it.
            if (editorPanelBinding2.frameContainer.getChildCount() == 0) {
                // Android refuses to add a view that still has a parent, so the ad is first
                // removed from wherever it was attached; removeAllViews also removes that parent's
                // other children.
                ViewParent parent = adView.getParent();
                ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                if (viewGroup != null) {
                    viewGroup.removeAllViews();
                }
                ActivityImagePickerBinding editorPanelBinding3 = imagePickerActivity.binding;
                Intrinsics.checkNotNull(editorPanelBinding3);
                editorPanelBinding3.frameContainer.addView(adView);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
