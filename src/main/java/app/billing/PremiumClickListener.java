package app.billing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.p1_2;

import app.base.DefaultArgs;
import app.navigation.DialogFactory;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;

public final class PremiumClickListener implements View.OnClickListener {

    public final int clickType;
    public final SuperEraseBottomSheet dialogFragment;

    public PremiumClickListener(SuperEraseBottomSheet dialogFragment, int clickType) {
        this.clickType = clickType;
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // clickType 0 closes the sheet, 1 opens the plan screen, 2 opens terms, and any other
        // value reloads purchases.
        int clickType = this.clickType;
        SuperEraseBottomSheet dialogFragment = this.dialogFragment;
        switch (clickType) {
            default:
                DefaultArgs defaultArgs = SuperEraseBottomSheet.Companion;
                oc.l_2.k(dialogFragment, "this$0");
                SubscriptionViewModel viewModel = dialogFragment.getViewModel();
                viewModel.getClass();
                // Work is launched in the view model's scope, so it is cancelled with that model.
                com.bumptech.glide.d_2.K1(p1_2.m0(viewModel), null, 0, new LoadPurchasesCoroutine(viewModel, null), 3);
                break;
            case 1:
                DefaultArgs defaultArgs2 = SuperEraseBottomSheet.Companion;
                oc.l_2.k(dialogFragment, "this$0");
                int index = PremiumPlanActivity.DEFAULT_INDEX;
                Context context = dialogFragment.requireContext();
                oc.l_2.j(context, "requireContext(...)");
                // The source tag and NORMAL mode are passed to the plan screen for this entry
                // point.
                dialogFragment.startActivity(DialogFactory.createIntent(context, "super_erase_premium_popup", PremiumEntryMode.NORMAL));
                break;
            case 2:
                DefaultArgs defaultArgs3 = SuperEraseBottomSheet.Companion;
                oc.l_2.k(dialogFragment, "this$0");
                Bundle bundle = new Bundle();
                // The terms click is logged before the browser opens, even if opening fails.
                pd.a_2.a().a.zzy("PREMIUM_PLAN_CLICK_TERMS_AND_POLICY", bundle);
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(dialogFragment.getString(R.string.terms_and_policy_url)));
                // startActivity throws if no app handles the link; the error is logged and the
                // sheet stays open.
                try {
                    dialogFragment.startActivity(intent);
                } catch (Exception e) {
                    er.c_2.a.f(e);
                }
                break;
            case 0:
                DefaultArgs defaultArgs4 = SuperEraseBottomSheet.Companion;
                oc.l_2.k(dialogFragment, "this$0");
                dialogFragment.dismiss();
                break;
        }
    }
}
