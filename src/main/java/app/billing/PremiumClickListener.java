/*
 * Handles clicks for a SuperEraseBottomSheet, picking one of four actions by the clickType fixed
 * at construction so one listener class can serve several views. 0 dismisses the sheet, 1 opens
 * PremiumPlanActivity, 2 logs an analytics event and opens the terms URL, and any other value
 * starts a coroutine on the sheet's SubscriptionViewModel.
 */
package app.billing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import analytics.Analytics;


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
        int clickType = this.clickType;
        SuperEraseBottomSheet dialogFragment = this.dialogFragment;
        // default is written first, but Java still sends 0, 1 and 2 to their own cases, so only
        // other values reach it.
        switch (clickType) {
            default:
                SuperEraseBottomSheet.Companion defaultArgs = SuperEraseBottomSheet.Companion;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                SubscriptionViewModel viewModel = dialogFragment.getViewModel();
                viewModel.getClass();
                // Launching in viewModelScope ties the coroutine to the view model's lifetime, so
                // it is cancelled when that view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadPurchasesCoroutine(viewModel, null));
                break;
            case 1:
                SuperEraseBottomSheet.Companion defaultArgs2 = SuperEraseBottomSheet.Companion;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                Context context = dialogFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                // The screen mode travels as the ordinal of PremiumEntryMode.NORMAL, so
                // PremiumPlanActivity must read it back against the same enum order.
                dialogFragment.startActivity(new Intent(context, PremiumPlanActivity.class).putExtra("source", "super_erase_premium_popup").putExtra("screen_mode", PremiumEntryMode.NORMAL.ordinal()));
                break;
            case 2:
                SuperEraseBottomSheet.Companion defaultArgs3 = SuperEraseBottomSheet.Companion;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                Bundle bundle = new Bundle();
                Analytics.getInstance().logEvent("PREMIUM_PLAN_CLICK_TERMS_AND_POLICY", bundle);
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(dialogFragment.getString(R.string.terms_and_policy_url)));
                // startActivity throws when no app can handle the VIEW intent for this URL; the
                // catch logs the error through Timber so the click does not crash the sheet.
                try {
                    dialogFragment.startActivity(intent);
                } catch (Exception e) {
                    Timber.Forest.e(e);
                }
                break;
            case 0:
                SuperEraseBottomSheet.Companion defaultArgs4 = SuperEraseBottomSheet.Companion;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                dialogFragment.dismiss();
                break;
        }
    }
}
