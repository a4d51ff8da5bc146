/*
 * Suspend lambda that writes a new available save count into the editor's UI state. invoke builds
 * a fresh instance through create, which stores the incoming count in availableCount, and then
 * runs invokeSuspend on that instance at once, so each call works on its own object and the
 * receiving lambda is left unchanged. invokeSuspend swaps the count into the view model's
 * editorState with a compare-and-set loop.
 */
package app.removebg;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class AvailableSaveCountUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object availableCount;

    public final RemoveBackgroundMainEditorViewModel viewModel;

    public AvailableSaveCountUpdater(RemoveBackgroundMainEditorViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        AvailableSaveCountUpdater updater = new AvailableSaveCountUpdater(this.viewModel, completion);
        updater.availableCount = value;
        return updater;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument must be an Integer or null; any other type fails this cast.
        AvailableSaveCountUpdater updater = (AvailableSaveCountUpdater) create((Integer) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Integer count = (Integer) this.availableCount;
        MutableStateFlow editorState = this.viewModel.editorState;
        Object value;
        // Only the available save count is replaced; every other field is kept.
        while (!editorState.compareAndSet(value = editorState.getValue(), MainEditorUiModel.copy((MainEditorUiModel) value, null, null, null, null, null, null, null, false, count, 255))) {}
        return Unit.INSTANCE;
    }
}
