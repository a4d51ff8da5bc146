package ixvelio.app.remove.screen.picker;

import android.net.Uri;

import androidx.fragment.app.FragmentManager;

import dialogs.DialogFactory;

import dispatch.DispatchLambda;

import oc.l_2;

import app.render.RenderTypeSheet;

import vm.d0_2;

/**
 * Shows the dialog for the chosen uri on the activity's fragment manager; it never suspends.
 */
public final class OpenImagePickerCoroutine extends wj.i_2 implements dk.n_2 {
    public final Uri uri;
    public final ImagePickerActivity activity;

    public OpenImagePickerCoroutine(Uri uri, ImagePickerActivity imagePickerActivity, uj.f_2 continuation) {
        super(2, continuation);
        this.uri = uri;
        this.activity = imagePickerActivity;
    }

    @Override
    public final uj.f_2 create(Object obj, uj.f_2 continuation) {
        return new OpenImagePickerCoroutine(this.uri, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The result is always Unit whatever the body returns.
        OpenImagePickerCoroutine coroutine = (OpenImagePickerCoroutine) create((d0_2) obj, (uj.f_2) continuation);
        qj.z_2 unit = qj.z_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        vj.a_2 coroutineSingletons = vj.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.M0(obj);
        int defaultValue = RenderTypeSheet.DEFAULT_VALUE;
        ImagePickerActivity imagePickerActivity = this.activity;
        FragmentManager supportFragmentManager = imagePickerActivity.getSupportFragmentManager();
        l_2.j(supportFragmentManager, "getSupportFragmentManager(...)");
        Uri uri = this.uri;
        DialogFactory.showAndDispatch(uri, supportFragmentManager, new DispatchLambda(29, imagePickerActivity, uri), new ImagePickerProvider(imagePickerActivity, 2));
        return qj.z_2.a;
    }
}
