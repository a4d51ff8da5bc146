/*
 * Dialog button for a BaseActivity. Its label is the string resource given at construction, looked
 * up on the activity at each getLabel call, and its action dismisses the dialog passed in,
 * ignoring null.
 */
package app.base;

import android.app.Dialog;

import popup.DialogActionListener;
import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogButton implements DialogActionListener {
    public final int $labelResId;
    public final BaseActivity this$0;

    public DismissDialogButton(BaseActivity baseActivity, int i) {
        this.this$0 = baseActivity;
        this.$labelResId = i;
    }

    @Override
    public final String getLabel() {
        String string = this.this$0.getString(this.$labelResId);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    @Override
    public final void onAction(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
