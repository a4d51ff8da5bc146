package ixvelio.app.remove.screen.picker;

import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionOptionClickListener implements View.OnClickListener {
    public final int option;
    public final UpdatePermissionSheet dialog;

    public PermissionOptionClickListener(UpdatePermissionSheet dialog, int option) {
        this.option = option;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Option 0 sends selected_option 0 as the "update_permission" fragment result; any other
        // option sends 1. Both then dismiss the sheet,
        // allowing state loss so a dismissal after state is saved does not throw.
        switch (this.option) {
            case 0: {
                UpdatePermissionSheet dialog = this.dialog;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                FragmentKt.setFragmentResult(dialog, "update_permission", BundleKt.bundleOf(new Pair("selected_option", 0)));
                dialog.dismissAllowingStateLoss();
                return;
            }
            default: {
                UpdatePermissionSheet dialog = this.dialog;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                FragmentKt.setFragmentResult(dialog, "update_permission", BundleKt.bundleOf(new Pair("selected_option", 1)));
                dialog.dismissAllowingStateLoss();
                return;
            }
        }
    }
}
