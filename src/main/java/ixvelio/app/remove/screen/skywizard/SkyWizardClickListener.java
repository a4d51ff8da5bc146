/*
 * Single click handler shared by several sky editor buttons, with priority picking the action. 0
 * relaunches the mask, preview and background loading coroutines, 1 undoes, 2 redoes, 3 asks
 * before reverting, and any other value goes back. Undo and redo move one mask string between the
 * view model's two stacks. They then set the state's mask to the top of the undo stack, or to null
 * when that stack is empty.
 */
package ixvelio.app.remove.screen.skywizard;

import analytics.Analytics;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.base.BaseActivity;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.Stack;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;

public final class SkyWizardClickListener implements View.OnClickListener {

    public final int priority;
    public final SkyWizardActivity activity;

    public SkyWizardClickListener(SkyWizardActivity activity, int priority) {
        this.priority = priority;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SkyWizardActivity activity = this.activity;

        switch(priority) {
            case 0: {
                int i4 = SkyWizardActivity.STABLE;
                // Fails fast if the listener was built without an activity.
                Intrinsics.checkNotNullParameter(activity, "this$0");

                SkyEditorViewModel viewModel = activity.getViewModel();
                // Only three of the four coroutines that the view model starts in its constructor
                // are relaunched here; StateSyncCoroutine is not.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadMaskCoroutine(viewModel, null));
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ImagePreviewOwner(viewModel, null));
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadBackgroundsCoroutine(viewModel, null));
                break;
            }
            case 1: {
                int i4 = SkyWizardActivity.STABLE;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                SkyEditorViewModel viewModel = activity.getViewModel();
                Stack undoStack = viewModel.undoStack;
                // On an empty stack nothing changes, but the click is still logged below.
                if (!undoStack.isEmpty()) {
                    // The popped mask moves to redo so that a later redo can restore it. Example:
                    // undo holds A then B; undo pops B, redo holds B, and the state's mask becomes
                    // A. Undoing again empties the stack and the mask becomes null.
                    String maskBase64 = (String)undoStack.pop();

                    Stack redoStack = viewModel.redoStack;
                    redoStack.push(maskBase64);

                    MutableStateFlow stateFlow;
                    Object v;
                    do {
                        stateFlow = viewModel.uiState;
                        v = stateFlow.getValue();
                    } while(!stateFlow.compareAndSet(v, SkyWizardUiState.copy((SkyWizardUiState)v, null, null, null, 0, (String)CollectionsKt.lastOrNull(undoStack), 0.0F, 0.0F, null, null, null, false, false, null, 8175)));
                }

                Bundle bundle = new Bundle();
                Analytics.getInstance().logEvent("SKY_EDITOR_CLICK_UNDO", bundle);
                break;
            }
            case 2: {
                int i4 = SkyWizardActivity.STABLE;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                SkyEditorViewModel viewModel = activity.getViewModel();
                Stack redoStack = viewModel.redoStack;
                if (!redoStack.isEmpty()) {
                    // Redo mirrors undo: with redo holding B and undo holding A, B goes back onto
                    // undo and the state's mask becomes B, the new top.
                    String maskBase64 = (String)redoStack.pop();

                    Stack undoStack = viewModel.undoStack;
                    undoStack.push(maskBase64);

                    MutableStateFlow stateFlow;
                    Object v;
                    do {
                        stateFlow = viewModel.uiState;
                        v = stateFlow.getValue();
                    } while(!stateFlow.compareAndSet(v, SkyWizardUiState.copy((SkyWizardUiState)v, null, null, null, 0, (String)CollectionsKt.lastOrNull(undoStack), 0.0F, 0.0F, null, null, null, false, false, null, 8175)));
                }

                Bundle bundle = new Bundle();
                Analytics.getInstance().logEvent("SKY_EDITOR_CLICK_REDO", bundle);
                break;
            }
            case 3: {
                int i4 = SkyWizardActivity.STABLE;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                String title = activity.getString(R.string.popup_revert_title);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                String body = activity.getString(R.string.popup_revert_body);
                Intrinsics.checkNotNullExpressionValue(body, "getString(...)");
                String buttonText = activity.getString(R.string.popup_revert_button);
                Intrinsics.checkNotNullExpressionValue(buttonText, "getString(...)");

                // Confirming runs SkyWizardCallback with the activity; dismissing runs
                // SkyWizardLambdas.DISMISS.
                BaseActivity.showConfirmDialog(activity, title, body, buttonText, new SkyWizardCallback(activity, 0), SkyWizardLambdas.DISMISS, 4);

                // Both events are logged when the dialog opens, before the user answers it.
                Bundle bundle = new Bundle();
                Analytics.getInstance().logEvent("SKY_EDITOR_CLICK_REVERT", bundle);

                Bundle bundle2 = new Bundle();
                Analytics.getInstance().logEvent("SKY_EDITOR_REVERT_LAUNCH", bundle2);
                break;
            }
            default: {
                int i4 = SkyWizardActivity.STABLE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Any priority above 3 or below 0 lands here.
                activity.onBackPressed();
            }
        }
    }
}
