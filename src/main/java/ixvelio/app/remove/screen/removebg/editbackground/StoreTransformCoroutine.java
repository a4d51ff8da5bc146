/*
 * A coroutine body that the fragment launches to commit the cut-out's current placement. It reads
 * the layer view's transform, writes it into the view model's state and then pushes a history
 * entry. create builds a fresh body with the same fragment and view, and invoke runs that body
 * straight through, because it never suspends.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import ixvelio.app.remove.customview.layer.SnapLayerImageView;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import app.objects.ObjectInfo;

/**
 * Coroutine that stores the layer's current transform in the state and records a history entry for
 * it.
 */
public final class StoreTransformCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditBackgroundFragment fragment;
    public final SnapLayerImageView layerImageView;

    /**
     * Arity 2 matches the two arguments: the scope and the continuation.
     */
    public StoreTransformCoroutine(EditBackgroundFragment editBackgroundFragment, SnapLayerImageView snapLayerImageView, Continuation continuation) {
        super(2, continuation);
        this.fragment = editBackgroundFragment;
        this.layerImageView = snapLayerImageView;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StoreTransformCoroutine(this.fragment, this.layerImageView, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is not used by the body; only the continuation is carried into the
        // new instance.
        StoreTransformCoroutine storeTransformCoroutine = (StoreTransformCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        storeTransformCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        EditBackgroundFragment editBackgroundFragment = this.fragment;
        int i10 = EditBackgroundFragment.$stable;
        BackgroundEditViewModel viewModel = editBackgroundFragment.getViewModel();
        // The transform is read when the coroutine runs, not when it was created.
        ObjectInfo transformInfo = this.layerImageView.getTransformInfo();
        MutableStateFlow mutableStateFlow = viewModel.state;
        while (true) {
            // compareAndSet compares states by equals, so a concurrent change to any field fails
            // the set and the loop rereads. Mask 3583 (0xDFF) keeps every field except 0x200, so
            // the nulls, zeros and false passed in are ignored and only transformInfo is written,
            // into objectInfo.
            Object value = mutableStateFlow.getValue();
            // Only the objectInfo field is replaced; the retry loop repeats the write if the state
            // changed between read and set.
            if (mutableStateFlow.compareAndSet(value, EditBackgroundUiState.copy((EditBackgroundUiState) value, null, null, 0, null, 0.0f, 0.0f, null, null, false, transformInfo, null, null, 3583))) {
                break;
            }
        }
        // Pushing after the write lets undo step back to the transform held before this one.
        viewModel.pushHistory();
        return Unit.INSTANCE;
    }
}
