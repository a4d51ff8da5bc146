package app.billing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import analytics.Analytics;

import app.base.DefaultArgs;
import app.navigation.DialogFactory;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import timber.log.Timber;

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
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                SubscriptionViewModel viewModel = dialogFragment.getViewModel();
                viewModel.getClass();
                // Work is launched in the view model's scope, so it is cancelled with that model.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadPurchasesCoroutine(viewModel, null));
                break;
            case 1:
                DefaultArgs defaultArgs2 = SuperEraseBottomSheet.Companion;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                int index = PremiumPlanActivity.DEFAULT_INDEX;
                Context context = dialogFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                // The source tag and NORMAL mode are passed to the plan screen for this entry
                // point.
                dialogFragment.startActivity(DialogFactory.createIntent(context, "super_erase_premium_popup", PremiumEntryMode.NORMAL));
                break;
            case 2:
                DefaultArgs defaultArgs3 = SuperEraseBottomSheet.Companion;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                Bundle bundle = new Bundle();
                // The terms click is logged before the browser opens, even if opening fails.
                Analytics.getInstance().logEvent("PREMIUM_PLAN_CLICK_TERMS_AND_POLICY", bundle);
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(dialogFragment.getString(R.string.terms_and_policy_url)));
                // startActivity throws if no app handles the link; the error is logged and the
                // sheet stays open.
                try {
                    dialogFragment.startActivity(intent);
                } catch (Exception e) {
                    Timber.Forest.e(e);
                }
                break;
            case 0:
                DefaultArgs defaultArgs4 = SuperEraseBottomSheet.Companion;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                dialogFragment.dismiss();
                break;
        }
    }
}
