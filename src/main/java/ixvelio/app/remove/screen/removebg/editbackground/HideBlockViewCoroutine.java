package ixvelio.app.remove.screen.removebg.editbackground;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.base.BaseActivity;
import coroutines.Continuation2;
import coroutinesintrinsics.CoroutineSingletons;
import app.viewbinding.RemoveBgBinding;
import functions.Function2;
import intrinsics.Intrinsics;
import lambdas.SuspendLambda;
import lang.Unit;
import scopes.CoroutineScope;

/**
 * Coroutine body that drops the loading dialog and hides the touch-blocking view; it never
 * suspends.
 */
public final class HideBlockViewCoroutine extends SuspendLambda implements Function2 {
    public final EditBackgroundFragment fragment;

    public HideBlockViewCoroutine(EditBackgroundFragment editBackgroundFragment, Continuation2 continuation) {
        super(2, continuation);
        this.fragment = editBackgroundFragment;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new HideBlockViewCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        HideBlockViewCoroutine hideBlockViewCoroutine = (HideBlockViewCoroutine) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        hideBlockViewCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.M0(obj);
        EditBackgroundFragment editBackgroundFragment = this.fragment;
        FragmentActivity activity = editBackgroundFragment.getActivity();
        BaseActivity baseActivity = null;
        if (activity instanceof BaseActivity) {
            baseActivity = (BaseActivity) activity;
        }
        // When the host is not a BaseActivity there is no dialog to dismiss, but the block view is
        // still hidden.
        if (baseActivity != null) {
            baseActivity.dismissLoadingDialog();
        }
        RemoveBgBinding removeBgBinding = editBackgroundFragment.binding;
        // This needs the view binding to exist, so it must run while the fragment's view is alive.
        Intrinsics.checkNotNull(removeBgBinding);
        View view = removeBgBinding.blockView;
        Intrinsics.checkNotNullExpressionValue(view, "blockView");
        // Hiding blockView with GONE lets touches reach the editor again.
        view.setVisibility(8);
        return Unit.INSTANCE;
    }
}
