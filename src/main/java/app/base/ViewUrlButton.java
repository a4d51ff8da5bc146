/*
 * Dialog button that opens its stored URL with an ACTION_VIEW Intent from the owning activity.
 * kind only picks the label: 0 uses the force-update text and any other value uses the
 * update-available text. The action is the same for both.
 */
package app.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import popup.DialogActionListener;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.R;

public final class ViewUrlButton implements DialogActionListener {
    public final int kind;
    public final BaseActivity owner;
    /**
     * Parsed with Uri.parse on each tap, which does not validate it.
     */
    public final String url;

    public ViewUrlButton(BaseActivity baseActivity, String str, int i) {
        this.kind = i;
        this.owner = baseActivity;
        this.url = str;
    }

    @Override
    public final String getLabel() {
        int i = this.kind;
        Context context = this.owner;
        switch (i) {
            case 0:
                String string = context.getString(R.string.popup_force_update_btn_update);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                return string;
            default:
                String string2 = context.getString(R.string.popup_update_available_btn_update);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                return string2;
        }
    }

    @Override
    public final void onAction(Dialog dialog) {
        int i = this.kind;
        Context context = this.owner;
        String str = this.url;
        switch (i) {
            case 0:
                // startActivity throws ActivityNotFoundException when no app handles the Intent,
                // and the dialog itself is not dismissed here.
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
                return;
            default:
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
                return;
        }
    }
}
