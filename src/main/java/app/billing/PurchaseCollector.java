/*
 * Reacts to values emitted to it on behalf of a PremiumPlanActivity, with caseIndex choosing how
 * each value is read. For caseIndex 0 the value is a list of Purchase objects: a non-empty list is
 * logged to analytics and answered with a success dialog. For any other caseIndex it is a
 * PremiumEvent whose ordinal drives the loading dialog, a failure dialog or the activity's finish
 * handler. emit does its work directly and returns Unit without suspending.
 */
package app.billing;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import com.android.billingclient.api.Purchase;

import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

import analytics.Analytics;
import app.base.BaseActivity;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;

public final class PurchaseCollector implements FlowCollector {

    /**
     * 0 expects a List of Purchase and every other value a PremiumEvent; a mismatch fails with
     * ClassCastException in emit.
     */
    public final int caseIndex;
    public final PremiumPlanActivity activity;

    public PurchaseCollector(PremiumPlanActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        int index = this.caseIndex;
        String empty = "";
        PremiumPlanActivity activity = this.activity;
        switch (index) {
            case 0:
                List list = (List) value;
                // An empty list logs nothing and shows no dialog.
                if (!((Collection) list).isEmpty()) {
                    // Only the first product of the first purchase is reported; if that purchase
                    // lists no products the id is null and becomes "", so no bundle ever holds
                    // null.
                    String productId = (String) CollectionsKt.firstOrNull(((Purchase) CollectionsKt.first(list)).getProducts());
                    String productIdOrEmpty = productId == null ? empty : productId;
                    Bundle bundle = new Bundle();
                    bundle.putAll(BundleKt.bundleOf(new Pair("product_id", productIdOrEmpty)));
                    Analytics.getInstance().logEvent("POPUP_PURCHASED_SUCCESSFULLY", bundle);

                    String productIdOrEmpty2 = productId == null ? empty : productId;
                    Bundle bundle1 = new Bundle();
                    bundle1.putAll(BundleKt.bundleOf(new Pair("product_id", productIdOrEmpty2)));
                    Analytics.getInstance().logEvent("PREMIUM_PLAN_PURCHASED_SUCCESS", bundle1);

                    // This third event is sent only for a limited deal, after the two general
                    // success events.
                    if (activity.getViewModel().isLimitedDeal()) {
                        String productIdOrEmpty3 = productId != null ? productId : empty;
                        Bundle bundle2 = BundleKt.bundleOf(new Pair("product_id", productIdOrEmpty3));
                        Analytics.getInstance().logEvent("LIMITED_DEAL_SCREEN_SUCCESS_PROMOTIONAL", bundle2);
                    }

                    String string = activity.getString(R.string.popup_purchase_success_title);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    String string1 = activity.getString(R.string.popup_purchase_success_body);
                    Intrinsics.checkNotNullExpressionValue(string1, "getString(...)");
                    // The dialog's action is a PremiumPlanClickAction for this activity with index
                    // 0.
                    BaseActivity.showConfirmDialog(activity, string, string1, null, new PremiumPlanClickAction(activity, 0), null, 44);
                }
                return unit;
            default:
                // Ordinals 0 and 2 both call showLoadingIfStarted, 0 with an empty label and 2
                // with the processing label; 1 dismisses the loading dialog, 3 shows the failure
                // dialog, 4 calls onPurchaseEventFinished and higher ordinals do nothing.
                int ordinal = ((PremiumEvent) value).ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                if (ordinal == 4) {
                                    activity.onPurchaseEventFinished();
                                }
                            } else {
                                String string = activity.getString(R.string.popup_purchase_failed_title);
                                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                String string1 = activity.getString(R.string.popup_purchase_failed_body);
                                Intrinsics.checkNotNullExpressionValue(string1, "getString(...)");
                                BaseActivity.showConfirmDialog(activity, string, string1, null, PurchaseFailedActions.INSTANCE, null, 44);
                            }
                        } else {
                            String string = activity.getString(R.string.label_purchase_processing);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            activity.showLoadingIfStarted(string);
                        }
                    } else {
                        activity.dismissLoadingDialog();
                    }
                } else {
                    activity.showLoadingIfStarted(empty);
                }
                break;
        }
        return unit;
    }
}
