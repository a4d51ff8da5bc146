/*
 * Dialog button whose label depends on kind, while the action for every kind dismisses the given
 * dialog and ignores null. Kind 0 shows the cancel string read from the owner. Kind 1 and any
 * other kind show the OK string, reading it through a cast to AnimeResultActivity or
 * EnhanceImageActivity respectively.
 */
package app.base;

import android.app.Dialog;
import android.content.Context;

import popup.DialogActionListener;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;

public final class StandardDialogButton implements DialogActionListener {
    /**
     * 0 for cancel, 1 for an AnimeResultActivity owner, and any other value for an
     * EnhanceImageActivity owner.
     */
    public final int kind;
    public final BaseActivity owner;

    public StandardDialogButton(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.owner = baseActivity;
    }

    @Override
    public final String getLabel() {
        int i = this.kind;
        Context context = this.owner;
        switch (i) {
            case 0:
                String string = context.getString(R.string.common_cancel);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                return string;
            case 1:
                // The cast throws ClassCastException when the label is requested if the owner is
                // not an AnimeResultActivity. The default branch needs an EnhanceImageActivity
                // owner in the same way.
                String string2 = ((AnimeResultActivity) context).getString(R.string.common_ok);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                return string2;
            default:
                String string3 = ((EnhanceImageActivity) context).getString(R.string.common_ok);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                return string3;
        }
    }

    @Override
    public final void onAction(Dialog dialog) {
        // All kinds behave the same here; the switch only mirrors the one in getLabel.
        switch (this.kind) {
            case 0:
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 1:
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            default:
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
        }
    }
}
