/*
 * Relays values from a flow to a BaseActivity, with kind picking how each value is handled. Kind 0
 * reads each value as an ErrorEvent and shows or clears an error popup. Any other kind reads it as
 * a LoadingState and shows or hides the loading dialog. emit does its work without suspending and
 * returns Unit.
 */
package app.base;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import android.app.Dialog;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.internal.Intrinsics;
import state.ClearError;
import state.ErrorEvent;
import app.state.ErrorType;
import state.LoadingState;
import state.LoadingWithTitle;
import state.LoadingWithoutTitle;
import state.NotLoading;
import state.ShowError;

public final class ActionCollector implements FlowCollector<Object> {
    /**
     * Fixed at construction: 0 selects error handling, and every other value selects loading
     * handling.
     */
    public final int kind;
    public final BaseActivity owner;

    public ActionCollector(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.owner = baseActivity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        BaseActivity baseActivity = this.owner;
        switch (i) {
            case 0:
                // The cast assumes the flow emits ErrorEvent values; any other type throws
                // ClassCastException here.
                ErrorEvent errorEvent = (ErrorEvent) obj;
                if (!(errorEvent instanceof ShowError)) {
                    // Only ClearError is matched in this branch, so an ErrorEvent that is neither
                    // ShowError nor ClearError is ignored.
                    if (Intrinsics.areEqual(errorEvent, ClearError.INSTANCE)) {
                        baseActivity.dismissAllDialogs();
                        break;
                    }
                } else {
                    // Dialogs already open are dismissed before the new popup is shown.
                    baseActivity.dismissAllDialogs();
                    ShowError showError = (ShowError) errorEvent;
                    ErrorType errorType = showError.errorType;
                    // The retry button closes the popup.
                    kotlin.jvm.functions.Function1<Dialog, Unit> dismissDialog = dialog -> {
                        dialog.dismiss();
                        return Unit.INSTANCE;
                    };
                    baseActivity.showErrorPopup(errorType, showError.message, dismissDialog);
                    break;
                }
                break;
            default:
                LoadingState loadingState = (LoadingState) obj;
                if (!(loadingState instanceof LoadingWithoutTitle)) {
                    if (Intrinsics.areEqual(loadingState, NotLoading.INSTANCE)) {
                        baseActivity.dismissLoadingDialog();
                        break;
                    } else if (loadingState instanceof LoadingWithTitle) {
                        // The title is a string resource id, resolved on the activity before the
                        // dialog is shown. A LoadingState that is none of the three handled kinds
                        // falls through and does nothing.
                        String string = baseActivity.getString(((LoadingWithTitle) loadingState).titleResId);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        baseActivity.showLoadingIfStarted(string);
                        break;
                    }
                } else {
                    BaseActivity.showLoadingWithoutTitle(baseActivity);
                    break;
                }
                break;
        }
        return unit;
    }
}
