package ixvelio.app.remove.screen.picker;

import android.view.View;

import oc.l_2;

public final class PermissionOptionClickListener implements View.OnClickListener {
    public final int option;
    public final UpdatePermissionSheet dialog;

    public PermissionOptionClickListener(UpdatePermissionSheet dialog, int option) {
        this.option = option;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Option 0 logs selected_option 0; any other option logs 1. Both then dismiss the sheet,
        // allowing state loss so a dismissal after state is saved does not throw.
        switch (this.option) {
            case 0: {
                int initialState = UpdatePermissionSheet.INITIAL_STATE;
                UpdatePermissionSheet dialog = this.dialog;
                l_2.k(dialog, "this$0");
                com.facebook.appevents.j_2.o0(com.bumptech.glide.d_2.h0(new qj.j_2("selected_option", 0)), "update_permission", dialog);
                dialog.dismissAllowingStateLoss();
                return;
            }
            default: {
                int initialState = UpdatePermissionSheet.INITIAL_STATE;
                UpdatePermissionSheet dialog = this.dialog;
                l_2.k(dialog, "this$0");
                com.facebook.appevents.j_2.o0(com.bumptech.glide.d_2.h0(new qj.j_2("selected_option", 1)), "update_permission", dialog);
                dialog.dismissAllowingStateLoss();
                return;
            }
        }
    }
}
