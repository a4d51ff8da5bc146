/*
 * Coroutine body that ends a busy phase of the edit-background screen. It dismisses the host's
 * loading dialog when the activity is a BaseActivity, then hides the screen's blocking view. It
 * never suspends, so invoke runs the whole body at once and returns Unit.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.base.BaseActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import ixvelio.app.remove.databinding.FragmentEditBackgroundBinding;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class HideBlockViewCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditBackgroundFragment fragment;

    public HideBlockViewCoroutine(EditBackgroundFragment editBackgroundFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = editBackgroundFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HideBlockViewCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh instance through create, so one object can be launched more
        // than once.
        HideBlockViewCoroutine hideBlockViewCoroutine = (HideBlockViewCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        hideBlockViewCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any UI work is done.
        kotlin.ResultKt.throwOnFailure(obj);
        EditBackgroundFragment editBackgroundFragment = this.fragment;
        FragmentActivity activity = editBackgroundFragment.getActivity();
        BaseActivity baseActivity = null;
        // A missing activity or one of another type just skips the dialog; the block view is still
        // hidden.
        if (activity instanceof BaseActivity) {
            baseActivity = (BaseActivity) activity;
        }
        if (baseActivity != null) {
            baseActivity.dismissLoadingDialog();
        }
        FragmentEditBackgroundBinding removeBgBinding = editBackgroundFragment.getBinding();
        // Throws if the fragment's binding is already gone, so this must run while the view
        // exists.
        Intrinsics.checkNotNull(removeBgBinding);
        View view = removeBgBinding.blockView;
        Intrinsics.checkNotNullExpressionValue(view, "blockView");
        // 8 is View.GONE, which also frees the space the block view took up.
        view.setVisibility(8);
        return Unit.INSTANCE;
    }
}
