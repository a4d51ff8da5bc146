/*
 * Forwards clicks to the SaveButton's clickListener callback, and both kind values do the same.
 * The callback takes no arguments, and its result is discarded.
 */
package app.ixvelio.ui;

import android.view.View;

import kotlin.jvm.functions.Function0;
import ixvelio.app.remove.customview.SaveButton;

public final class SaveButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final SaveButton saveButton;

    public SaveButtonClickListener(SaveButton saveButton, int kind) {
        this.kind = kind;
        this.saveButton = saveButton;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SaveButton saveButton = this.saveButton;
        switch (this.kind) {
            case 0: {
                // Read at click time, so a callback assigned after this listener was attached
                // still runs; if none is set, the click is ignored.
                Function0 onSaveClick = saveButton.clickListener;
                if (onSaveClick != null) {
                    onSaveClick.invoke();
                }
                return;
            }
            default: {
                Function0 onSaveClick = saveButton.clickListener;
                if (onSaveClick != null) {
                    onSaveClick.invoke();
                }
                return;
            }
        }
    }
}
