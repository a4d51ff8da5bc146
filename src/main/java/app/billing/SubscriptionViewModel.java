/*
 * Drives the premium subscription screen: it holds the screen's UI state and purchase status as
 * state flows, starts purchases through Play Billing and reports each step to analytics. The
 * constructor starts two coroutines in the view model scope: one on the IO dispatcher with the
 * plan store, and one given the subscription repository and this view model. Purchase updates are
 * handed to a further coroutine. launchPurchase builds billing flow parameters from a plan's
 * product details or its legacy SKU details, then checks the repository's connection. On any
 * non-OK result it logs the failure and moves purchaseStatus to PurchaseFailed.
 */
package app.billing;

import android.app.Application;
import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import analytics.Analytics;
import app.base.PremiumViewModel;
import app.data.model.BillingPlan;

import data.ReconnectBillingCoroutine;
import app.purchase.ImageProcessor;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.network.ApiService;

import java.util.List;

import ixvelio.app.remove.error.PurchaseFailedException;
import ixvelio.app.remove.repository.SubscriptionRepository;

import timber.log.Timber;

public final class SubscriptionViewModel extends PremiumViewModel {
    /**
     * Starts in NORMAL entry mode with empty fields, so isLimitedDeal is false until setScreenMode
     * stores another mode.
     */
    public final MutableStateFlow<UiState> uiState = StateFlowKt.MutableStateFlow(
            new UiState(null, null, PremiumEntryMode.NORMAL, null, null, false, false, 0L, 0L, null));
    public final MutableLiveData<Subscription> events = new MutableLiveData<>();
    /**
     * Capacity 0 with SUSPEND makes this a rendezvous channel: each send suspends until a receiver
     * takes the list.
     */
    public final Channel<List<Purchase>> eventChannel = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
    /**
     * Starts as HideLoading; launchPurchase sets it to PurchaseFailed when the billing flow cannot
     * start.
     */
    public final MutableStateFlow<PremiumEvent> purchaseStatus = StateFlowKt.MutableStateFlow(PremiumEvent.HideLoading);

    public SubscriptionViewModel(ImageProcessor userRepository, SubscriptionRepository repository,
            Application application, ApiService planStore) {
        super(userRepository, repository, application, planStore);
        // Runs on the IO dispatcher so the plan store work stays off the main thread while the
        // view model is built.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new InitDataCoroutine(planStore, null));
        // Uses the view model scope's own dispatcher, and its lifetime ends when the view model is
        // cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveSubscriptionCoroutine(repository, this, null));
    }

    @Override
    public final void onPurchasesUpdated(List purchaseToBillingPlans) {
        // Returns at once; the purchase list is processed later in PurchaseSyncCoroutine inside
        // the view model scope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new PurchaseSyncCoroutine(purchaseToBillingPlans, this, null));
    }

    /**
     * Logs the click and purchasing events before anything can fail, so a failed attempt still
     * shows both in analytics.
     */
    public final void launchPurchase(FragmentActivity activity, BillingPlan billingPlan, boolean useBaseOffer) {
        Pair[] clickParams = new Pair[1];
        String clickProductId = billingPlan.getSkuId();
        Bundle clickBundle = new Bundle();
        clickParams[0] = new Pair("product_id", clickProductId);
        clickBundle.putAll(BundleKt.bundleOf(clickParams));
        Analytics.getInstance().logEvent("PREMIUM_PLAN_CLICK_SUBSCRIBE", clickBundle);
        Pair[] purchasingParams = new Pair[1];
        String purchasingProductId = billingPlan.getSkuId();
        Bundle purchasingBundle = new Bundle();
        purchasingParams[0] = new Pair("product_id", purchasingProductId);
        purchasingBundle.putAll(BundleKt.bundleOf(purchasingParams));
        Analytics.getInstance().logEvent("PREMIUM_PLAN_PURCHASING", purchasingBundle);
        // Logged only when the screen was opened in LIMITED_DEAL mode.
        if (isLimitedDeal()) {
            Pair[] dealParams = new Pair[1];
            String dealProductId = billingPlan.getSkuId();
            dealParams[0] = new Pair("product_id", dealProductId);
            Bundle dealBundle = BundleKt.bundleOf(dealParams);
            Analytics.getInstance().logEvent("LIMITED_DEAL_SCREEN_CLICK_SUBSCRIBE", dealBundle);
        }
        // Build the flow params from product details, or from SKU details for legacy plans.
        BillingFlowParams flowParams;
        if (billingPlan.product != null) {
            boolean hasIntroOffer = billingPlan.hasFreeTrial();
            // Stays the empty string when neither branch finds a token, and that empty string is
            // what gets sent.
            String offerToken = "";
            String token;
            // Given that hasFreeTrial() gives the same answer both times, this reduces to "has a
            // trial and the base offer was not asked for". For example, a trial plan with
            // useBaseOffer false takes the first offer's token. A plan without a trial, or with
            // useBaseOffer true, takes the base offer's token.
            if (hasIntroOffer && (!billingPlan.hasFreeTrial() || !useBaseOffer)) {
                ProductDetails planDetails = billingPlan.product;
                List<ProductDetails.SubscriptionOfferDetails> offers;
                ProductDetails.SubscriptionOfferDetails firstOffer;
                if (planDetails != null && (offers = planDetails.getSubscriptionOfferDetails()) != null) {
                    // firstOrNull gives null for an empty offer list, which leaves offerToken
                    // empty.
                    firstOffer = CollectionsKt.firstOrNull(offers);
                } else {
                    firstOffer = null;
                }
                if (firstOffer != null) {
                    token = firstOffer.getOfferToken();
                } else {
                    token = null;
                }
                if (token != null) {
                    offerToken = token;
                }
            } else {
                ProductDetails.SubscriptionOfferDetails baseOffer =
                        (ProductDetails.SubscriptionOfferDetails) billingPlan.baseOfferDetails.getValue();
                if (baseOffer != null) {
                    token = baseOffer.getOfferToken();
                } else {
                    token = null;
                }
                if (token != null) {
                    offerToken = token;
                }
            }
            // No subscription update params are set, so no replacement mode is sent for this
            // purchase. The token sent to Play is always the offerToken chosen above, possibly the
            // empty string.
            BillingFlowParams.ProductDetailsParams detailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(billingPlan.product)
                    .setOfferToken(offerToken)
                    .build();
            flowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(CollectionsKt.listOf(detailsParams))
                    .build();
        } else {
            SkuDetails skuDetails = billingPlan.sku;
            if (skuDetails == null) {
                // A plan with neither product nor SKU details returns quietly. The analytics
                // events above are already logged, but purchaseStatus is not changed.
                return;
            }
            flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
        }
        SubscriptionRepository repository = getSubscriptionRepository();
        BillingResult billingResult;
        // When disconnected, no flow is launched. A reconnect starts in the repository's own
        // scope, and a result is made up so the failure branch below handles it like any other
        // error.
        if (!repository.isConnected()) {
            Exception notReady = new Exception("launchBillingFlow: BillingClient is not ready");
            // The tag applies only to the next Timber call, which is the error logged on the
            // following line.
            Timber.Forest.tag("LogService");
            Timber.Forest.e(notReady, "launchBillingFlow");
            BuildersKt.launch(repository.getCoroutineScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new ReconnectBillingCoroutine(repository, null));
            // Response code -1 is Play Billing's SERVICE_DISCONNECTED, so it is never 0 and always
            // reaches the failure handling.
            billingResult = BillingResult.newBuilder().setResponseCode(-1)
                    .setDebugMessage("BillingClient is not ready").build();
        } else {
            BillingClient client = repository.getBillingClient();
            // Throws if the repository reports a connection but has no client.
            Intrinsics.checkNotNull(client);
            // Launch the Play Billing purchase flow; a non-zero response code means it failed.
            // Play answers through the repository's PurchasesUpdatedListener; where Play cannot
            // be reached the result here is an error code and the purchase stays unbought.
            billingResult = client.launchBillingFlow(activity, flowParams);
        }
        // 0 is BillingResponseCode OK; every other code, including the -1 made up above, is
        // treated as a failed purchase.
        if (billingResult.getResponseCode() != 0) {
            PurchaseFailedException purchaseFailure = new PurchaseFailedException(
                    "Unable to purchase product " + billingPlan.getSkuId() + ", error: " + billingResult.getDebugMessage());
            Timber.Forest.e(purchaseFailure);
            Pair[] failedParams = new Pair[2];
            String failedProductId = billingPlan.getSkuId();
            int responseCode = billingResult.getResponseCode();
            Bundle failedBundle = new Bundle();
            failedParams[0] = new Pair("product_id", failedProductId);
            String responseCodeText = String.valueOf(responseCode);
            failedParams[1] = new Pair("response_code", responseCodeText);
            failedBundle.putAll(BundleKt.bundleOf(failedParams));
            Analytics.getInstance().logEvent("PREMIUM_PLAN_PURCHASED_FAILED", failedBundle);
            MutableStateFlow status = this.purchaseStatus;
            Object current;
            // Retries compareAndSet until it succeeds, so PurchaseFailed is stored whatever value
            // a concurrent writer left in between.
            do {
                current = status.getValue();
            } while (!status.compareAndSet(current, PremiumEvent.PurchaseFailed));
            Pair[] popupParams = new Pair[1];
            String popupProductId = billingPlan.getSkuId();
            Bundle popupBundle = new Bundle();
            popupParams[0] = new Pair("product_id", popupProductId);
            popupBundle.putAll(BundleKt.bundleOf(popupParams));
            // A second failure event is logged for the popup, after the status change that the UI
            // observes.
            Analytics.getInstance().logEvent("POPUP_PURCHASED_FAILED", popupBundle);
        }
    }

    /**
     * Loads the screen's products: connects the billing client if needed and reads the purchases
     * again. The plans reach the UI state from the repository's plan list (see
     * ObserveSubscriptionCoroutine), so they show as soon as the repository has them.
     */
    public final void loadProducts() {
        // Runs on the IO dispatcher; the call returns before the repository work is done.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new LoadProductsCoroutine(getSubscriptionRepository(), null));
    }

    /**
     * Sets how the premium screen was opened; PremiumPlanActivity calls it before setting its
     * content, so the first composition already sees the mode.
     */
    public final void setScreenMode(PremiumEntryMode screenMode) {
        // Throws at once if a null mode comes from Java code, before the state is touched.
        Intrinsics.checkNotNullParameter(screenMode, "screenMode");
        UiState current;
        // Copies the latest state with the new mode and retries if another writer changed uiState
        // between the read and the compareAndSet. This way the other update is kept rather than
        // overwritten.
        do {
            current = uiState.getValue();
        } while (!uiState.compareAndSet(current, UiState.copy(current, null, null, screenMode, null, null, false, false, 0L, 0L, null, 1019)));
    }

    public final boolean isLimitedDeal() {
        // Reads the current value only, so the answer is NORMAL-based (false) if it is called
        // before setScreenMode.
        return uiState.getValue().screenMode == PremiumEntryMode.LIMITED_DEAL;
    }
}
