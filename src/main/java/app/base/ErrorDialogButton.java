/*
 * Dialog button for an error popup whose action depends on the error type. API and NETWORK errors
 * run the supplied callback with the dialog, SERVER_OUTAGE finishes the owning activity, and any
 * other type only dismisses the dialog.
 */
package app.base;

import android.app.Dialog;

import kotlin.jvm.functions.Function1;
import popup.DialogActionListener;
import kotlin.jvm.internal.Intrinsics;
import app.state.ErrorType;

public final class ErrorDialogButton implements DialogActionListener {
    public final BaseActivity owner;
    public final int $labelResId;
    public final ErrorType $errorType;
    public final Function1 $callback;

    public ErrorDialogButton(BaseActivity baseActivity, int i, ErrorType errorType, Function1 dialogCallback) {
        this.owner = baseActivity;
        this.$labelResId = i;
        this.$errorType = errorType;
        this.$callback = dialogCallback;
    }

    @Override
    public final String getLabel() {
        String string = this.owner.getString(this.$labelResId);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    @Override
    public final void onAction(Dialog dialog) {
        ErrorType errorType = this.$errorType;
        // For SERVER_OUTAGE the dialog is not dismissed directly; finish() ends the activity
        // instead.
        if (errorType != ErrorType.API && errorType != ErrorType.NETWORK) {
            if (errorType == ErrorType.SERVER_OUTAGE) {
                this.owner.finish();
                return;
            } else {
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            }
        }
        Function1 dialogCallback = this.$callback;
        // With no callback, an API or NETWORK error leaves the dialog open.
        if (dialogCallback != null) {
            dialogCallback.invoke(dialog);
        }
    }
}
