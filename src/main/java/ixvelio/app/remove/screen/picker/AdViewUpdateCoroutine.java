package ixvelio.app.remove.screen.picker;

import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.android.gms.ads.AdView;

import oc.l_2;

import app.viewbinding.EditorPanelBinding;

public final class AdViewUpdateCoroutine extends wj.i_2 implements dk.n_2 {
    public Object value;
    public final ImagePickerActivity activity;

    public AdViewUpdateCoroutine(ImagePickerActivity imagePickerActivity, uj.f_2 continuation) {
        super(2, continuation);
        this.activity = imagePickerActivity;
    }

    @Override
    public final uj.f_2 create(Object obj, uj.f_2 continuation) {
        AdViewUpdateCoroutine coroutine = new AdViewUpdateCoroutine(this.activity, continuation);
        coroutine.value = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        AdViewUpdateCoroutine coroutine = (AdViewUpdateCoroutine) create((AdView) obj, (uj.f_2) continuation);
        qj.z_2 unit = qj.z_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        vj.a_2 coroutineSingletons = vj.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.M0(obj);
        // A null ad clears the container; otherwise the ad is added only when the container is
        // empty, so it is never added twice.
        AdView adView = (AdView) value;
        ImagePickerActivity imagePickerActivity = activity;
        if (adView == null) {
            EditorPanelBinding editorPanelBinding = imagePickerActivity.binding;
            l_2.h(editorPanelBinding);
            editorPanelBinding.frameContainer.removeAllViews();
        } else {
            EditorPanelBinding editorPanelBinding2 = imagePickerActivity.binding;
            l_2.h(editorPanelBinding2);
            if (editorPanelBinding2.frameContainer.getChildCount() == 0) {
                // A view can have only one parent, so the ad is detached from any earlier
                // container before being added.
                ViewParent parent = adView.getParent();
                ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                if (viewGroup != null) {
                    viewGroup.removeAllViews();
                }
                EditorPanelBinding editorPanelBinding3 = imagePickerActivity.binding;
                l_2.h(editorPanelBinding3);
                editorPanelBinding3.frameContainer.addView(adView);
            }
        }
        return qj.z_2.a;
    }
}
