package app.billing;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.p1_2;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zzaf;
import com.google.android.gms.internal.play_billing.zzak;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzx;

import app.base.PremiumViewModel;
import app.data.model.BillingPlan;

import data.ReconnectBillingCoroutine;
import app.purchase.ImageProcessor;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import purchaseparams.UpdateParamsBuilder;

import app.network.ApiService;

import support.ParamHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

import ixvelio.app.remove.error.PurchaseFailedException;
import ixvelio.app.remove.repository.SubscriptionRepository;

/**
 * Drives the premium screen: it holds the UI state, starts purchases through the billing
 * repository's client, and records analytics and failure status for each attempt.
 */
public final class SubscriptionViewModel extends PremiumViewModel {
    /**
     * The initial state uses NORMAL entry mode, so isLimitedDeal() is false until a state update
     * sets LIMITED_DEAL.
     */
    public final MutableStateFlow uiState = StateFlowKt.MutableStateFlow(
            new UiState(null, null, PremiumEntryMode.NORMAL, null, null, false, false, 0L, 0L, null));
    public final androidx.lifecycle.j0_2 liveEvent = new androidx.lifecycle.j0_2();
    public final xm.e_2 eventChannel = com.facebook.appevents.j_2.a(0, null, 7);
    /**
     * Purchase status starts as HideLoading. A failed launch sets it to PurchaseFailed, and no
     * path in this method sets it back.
     */
    public final MutableStateFlow purchaseStatus = StateFlowKt.MutableStateFlow(PremiumEvent.HideLoading);

    public SubscriptionViewModel(ImageProcessor userRepository, SubscriptionRepository repository,
            Application application, ApiService planStore) {
        super(userRepository, repository, application, planStore);
        // The first coroutine is passed an explicit context argument, while the second uses the
        // default. Both are tied to this view model's scope and end with it.
        com.bumptech.glide.d_2.K1(p1_2.m0(this), vm.n0_2.b, 0, new InitDataCoroutine(planStore, null), 2);
        com.bumptech.glide.d_2.K1(p1_2.m0(this), null, 0, new ObserveSubscriptionCoroutine(repository, this, null), 3);
    }

    @Override
    public final void syncPurchaseData(List purchaseToBillingPlans) {
        // The sync runs as a coroutine in the view model's scope, so this method returns before
        // the purchase data is processed.
        com.bumptech.glide.d_2.K1(p1_2.m0(this), null, 0,
                new PurchaseSyncCoroutine(purchaseToBillingPlans, this, null), 3);
    }

    public final void launchPurchase(FragmentActivity activity, BillingPlan billingPlan, boolean useBaseOffer) {
        // Both the click and the purchasing events are logged before any check. They are sent even
        // when the plan has no details and the method returns early.
        Pair[] clickParams = new Pair[1];
        String clickProductId = billingPlan.getProductId();
        Bundle clickBundle = new Bundle();
        clickParams[0] = new Pair("product_id", clickProductId);
        clickBundle.putAll(com.bumptech.glide.d_2.h0(clickParams));
        pd.a_2.a().a.zzy("PREMIUM_PLAN_CLICK_SUBSCRIBE", clickBundle);
        Pair[] purchasingParams = new Pair[1];
        String purchasingProductId = billingPlan.getProductId();
        Bundle purchasingBundle = new Bundle();
        purchasingParams[0] = new Pair("product_id", purchasingProductId);
        purchasingBundle.putAll(com.bumptech.glide.d_2.h0(purchasingParams));
        pd.a_2.a().a.zzy("PREMIUM_PLAN_PURCHASING", purchasingBundle);
        // The limited-deal event is sent in addition to the two events above, only when the screen
        // was opened in LIMITED_DEAL mode.
        if (isLimitedDeal()) {
            Pair[] dealParams = new Pair[1];
            String dealProductId = billingPlan.getProductId();
            dealParams[0] = new Pair("product_id", dealProductId);
            Bundle dealBundle = com.bumptech.glide.d_2.h0(dealParams);
            pd.a_2.a().a.zzy("LIMITED_DEAL_SCREEN_CLICK_SUBSCRIBE", dealBundle);
        }
        // Build the flow params from product details, or from SKU details for legacy plans.
        BillingFlowParams flowParams;
        if (billingPlan.productDetails != null) {
            boolean hasIntroOffer = billingPlan.hasIntroOffer();
            String offerToken = "";
            String token;
            // The condition reduces to hasIntroOffer && !useBaseOffer: the first offer is used
            // only when the plan has an intro offer and the caller did not ask for the base offer.
            // Otherwise the base offer token is used.
            if (hasIntroOffer && (!billingPlan.hasIntroOffer() || !useBaseOffer)) {
                ProductDetails planDetails = billingPlan.productDetails;
                ArrayList offers;
                ProductDetails.SubscriptionOfferDetails firstOffer;
                if (planDetails != null && (offers = planDetails.i) != null) {
                    // Only the first entry of the offer list is taken. A null list or null first
                    // offer leaves offerToken as the empty string set above.
                    firstOffer = (ProductDetails.SubscriptionOfferDetails) rj.q_2.u0(offers);
                } else {
                    firstOffer = null;
                }
                if (firstOffer != null) {
                    token = firstOffer.a;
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
                    token = baseOffer.a;
                } else {
                    token = null;
                }
                if (token != null) {
                    offerToken = token;
                }
            }
            BillingFlowParams.Builder flowBuilder = new BillingFlowParams.Builder();
            UpdateParamsBuilder updateBuilder = new UpdateParamsBuilder();
            // Both mode fields stay zero and defaultsSet is marked, so no replacement or proration
            // mode is sent for this purchase.
            updateBuilder.prorationMode = 0;
            updateBuilder.replacementMode = 0;
            updateBuilder.defaultsSet = true;
            flowBuilder.f = updateBuilder;
            ParamHolder detailsParamsBuilder = new ParamHolder();
            ProductDetails productDetails = billingPlan.productDetails;
            detailsParamsBuilder.details = productDetails;
            if (productDetails.a() != null) {
                detailsParamsBuilder.token = productDetails.a().d;
            }
            // This assignment replaces whatever token was read from productDetails.a(), so the
            // token sent to Play is always the offerToken chosen above, possibly the empty string.
            detailsParamsBuilder.token = offerToken;
            zzx.zzc((ProductDetails) detailsParamsBuilder.details,
                    "ProductDetails is required for constructing ProductDetailsParams.");
            zzx.zzc((String) detailsParamsBuilder.token, "offerToken is required for constructing ProductDetailsParams.");
            List detailsParamsList = co.a_2.z(new BillingFlowParams.ProductDetailsParams(detailsParamsBuilder));
            flowBuilder.d = new ArrayList<>(detailsParamsList);
            flowParams = flowBuilder.a();
        } else {
            SkuDetails skuDetails = billingPlan.skuDetails;
            // A plan with neither product details nor SKU details returns here without any failure
            // event or status change. The two click and purchasing events above have already been
            // logged by then.
            if (skuDetails == null) {
                return;
            }
            BillingFlowParams.Builder flowBuilder = new BillingFlowParams.Builder();
            UpdateParamsBuilder updateBuilder = new UpdateParamsBuilder();
            updateBuilder.prorationMode = 0;
            updateBuilder.replacementMode = 0;
            updateBuilder.defaultsSet = true;
            flowBuilder.f = updateBuilder;
            ArrayList skuList = new ArrayList<>();
            skuList.add(skuDetails);
            flowBuilder.e = skuList;
            flowParams = flowBuilder.a();
        }
        SubscriptionRepository repository = subscriptionRepository;
        BillingResult billingResult;
        // When the repository is not ready, a reconnect is started in the repository's scope and a
        // result with code -1 is built locally. The purchase is not retried after reconnecting;
        // the failure block at the end reports it and the user has to tap again.
        if (!repository.isReady()) {
            Exception notReady = new Exception("launchBillingFlow: BillingClient is not ready");
            er.a_2 logger = er.c_2.a;
            logger.i("LogService");
            logger.e(notReady, "launchBillingFlow");
            com.bumptech.glide.d_2.K1(repository.coroutineScope, null, 0, new ReconnectBillingCoroutine(repository, null), 3);
            billingResult = new BillingResult();
            billingResult.a = -1;
            billingResult.b = "BillingClient is not ready";
        } else {
            BillingClientImpl client = repository.billingClient;
            Intrinsics.checkNotNull(client);
            // Launch the Play Billing purchase flow; a non-zero response code means it failed.
            l1: {
                l2: {
                    // If client.j or its inner connection is null, the flow ends with result s.
                    // That branch does not pass the result to client.d0, unlike every other
                    // failure below.
                    if (client.j != null && ((com.android.billingclient.api.f0_2) client.j.c).a != null) {
                        // A false b0() ends the flow with result l, which is logged with reason 2
                        // before being passed to d0.
                        if (!client.b0()) {
                            ParamHolder responseLogger = client.l;
                            billingResult = com.android.billingclient.api.d0_2.l;
                            responseLogger.logResponse(p1_2.h1(2, 2, billingResult));
                            client.d0(billingResult);
                        } else {
                            ArrayList skuDetailsList = new ArrayList<>();
                            skuDetailsList.addAll((ArrayList) flowParams.g);
                            List productParamsList = (zzaf) flowParams.f;
                            // zzak.zza returns the first element or the given default, null here.
                            // Exactly one of firstSku and firstProductParams is used to read the
                            // product id and type.
                            SkuDetails firstSku = (SkuDetails) zzak.zza(skuDetailsList, null);
                            BillingFlowParams.ProductDetailsParams firstProductParams =
                                    (BillingFlowParams.ProductDetailsParams) zzak.zza(productParamsList, null);
                            String productType;
                            String productId;
                            // SKU details win when both lists are non-empty. If the SKU list is
                            // empty, firstProductParams is dereferenced, so at least one of the
                            // two lists must hold an entry.
                            if (firstSku != null) {
                                productId = firstSku.a();
                                productType = firstSku.b();
                            } else {
                                ProductDetails firstProduct = firstProductParams.a;
                                productId = firstProduct.c;
                                productType = firstProduct.d;
                            }
                            // Subscription products are refused when client.o is false, and the
                            // result is logged with reason 9.
                            if (productType.equals("subs") && !client.o) {
                                zzb.zzk("BillingClient", "Current client doesn't support subscriptions.");
                                ParamHolder responseLogger = client.l;
                                billingResult = com.android.billingclient.api.d0_2.n;
                                responseLogger.logResponse(p1_2.h1(9, 2, billingResult));
                                client.d0(billingResult);
                            } else {
                                androidx.activity.result.h_2 updateParams;
                                // Any account id, profile id, transaction id, non-zero mode or set
                                // flag counts as an extra parameter. All of these need client.q,
                                // otherwise the flow fails with reason 18.
                                if (((String) flowParams.c != null || (String) flowParams.d != null
                                        || (String) (updateParams = (androidx.activity.result.h_2) flowParams.e).d != null
                                        || updateParams.a != 0
                                        || updateParams.b != 0 || flowParams.a || flowParams.b) && !client.q) {
                                    zzb.zzk("BillingClient",
                                            "Current client doesn't support extra params for buy intent.");
                                    ParamHolder responseLogger = client.l;
                                    billingResult = com.android.billingclient.api.d0_2.h;
                                    responseLogger.logResponse(p1_2.h1(18, 2, billingResult));
                                    client.d0(billingResult);
                                } else if (skuDetailsList.size() > 1 && !client.v) {
                                    zzb.zzk("BillingClient", "Current client doesn't support multi-item purchases.");
                                    ParamHolder responseLogger = client.l;
                                    billingResult = com.android.billingclient.api.d0_2.o;
                                    responseLogger.logResponse(p1_2.h1(19, 2, billingResult));
                                    client.d0(billingResult);
                                } else if (!productParamsList.isEmpty() && !client.w) {
                                    zzb.zzk("BillingClient",
                                            "Current client doesn't support purchases with ProductDetails.");
                                    ParamHolder responseLogger = client.l;
                                    billingResult = com.android.billingclient.api.d0_2.q;
                                    responseLogger.logResponse(p1_2.h1(20, 2, billingResult));
                                    client.d0(billingResult);
                                } else {
                                    Future future;
                                    int logReason;
                                    // When client.q holds, the full extra-parameter bundle is
                                    // built and sent through a0_2. Otherwise b0_2 is sent with
                                    // only the product id and type, and logReason differs (78 vs
                                    // 80) for later failure logging.
                                    if (client.q) {
                                        boolean enablePendingPurchases = client.r;
                                        boolean enableAlternativeBilling = client.z;
                                        String libraryVersion = client.h;
                                        Bundle extraParams = new Bundle();
                                        extraParams.putString("playBillingLibraryVersion", libraryVersion);
                                        Object subscriptionUpdate = flowParams.e;
                                        // Field b takes precedence over field a for the
                                        // "prorationMode" key. When both are zero, as the builders
                                        // above set them, no key is added at all.
                                        if (((androidx.activity.result.h_2) subscriptionUpdate).b != 0) {
                                            extraParams.putInt("prorationMode",
                                                    ((androidx.activity.result.h_2) subscriptionUpdate).b);
                                        } else if (((androidx.activity.result.h_2) subscriptionUpdate).a != 0) {
                                            extraParams.putInt("prorationMode",
                                                    ((androidx.activity.result.h_2) subscriptionUpdate).a);
                                        }
                                        if (!TextUtils.isEmpty((String) flowParams.c)) {
                                            extraParams.putString("accountId", (String) flowParams.c);
                                        }
                                        if (!TextUtils.isEmpty((String) flowParams.d)) {
                                            extraParams.putString("obfuscatedProfileId", (String) flowParams.d);
                                        }
                                        if (flowParams.b) {
                                            extraParams.putBoolean("isOfferPersonalizedByDeveloper", true);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            extraParams.putStringArrayList("skusToReplace",
                                                    new ArrayList<>(Arrays.asList(new String[]{null})));
                                        }
                                        if (!TextUtils.isEmpty((String) ((androidx.activity.result.h_2) flowParams.e).c)) {
                                            extraParams.putString("oldSkuPurchaseToken",
                                                    (String) ((androidx.activity.result.h_2) flowParams.e).c);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            extraParams.putString("oldSkuPurchaseId", null);
                                        }
                                        if (!TextUtils.isEmpty((String) ((androidx.activity.result.h_2) flowParams.e).d)) {
                                            extraParams.putString("originalExternalTransactionId",
                                                    (String) ((androidx.activity.result.h_2) flowParams.e).d);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            extraParams.putString("paymentsPurchaseParams", null);
                                        }
                                        if (enablePendingPurchases) {
                                            extraParams.putBoolean("enablePendingPurchases", true);
                                        }
                                        if (enableAlternativeBilling) {
                                            extraParams.putBoolean("enableAlternativeBilling", true);
                                        }
                                        if (!skuDetailsList.isEmpty()) {
                                            ArrayList<String> detailsTokens = new ArrayList<>();
                                            ArrayList<String> offerIdTokens = new ArrayList<>();
                                            ArrayList<String> offerIds = new ArrayList<>();
                                            ArrayList<Integer> offerTypes = new ArrayList<>();
                                            ArrayList<String> serializedDocIds = new ArrayList<>();
                                            boolean hasOfferIdToken = false;
                                            boolean hasOfferId = false;
                                            int hasOfferType = 0;
                                            boolean hasSerializedDocId = false;
                                            // The per-SKU lists get one entry per SKU, empty or
                                            // not, so positions line up across the lists. Each
                                            // list is attached only when at least one SKU supplied
                                            // a non-empty value.
                                            for (SkuDetails sku : (ArrayList<SkuDetails>) skuDetailsList) {
                                                if (!sku.b.optString("skuDetailsToken").isEmpty()) {
                                                    detailsTokens.add(sku.b.optString("skuDetailsToken"));
                                                }
                                                JSONObject skuJson = sku.b;
                                                String offerIdToken = skuJson.optString("offerIdToken");
                                                if (offerIdToken.isEmpty()) {
                                                    // "offerIdToken" is read first, and "offer_id_token"
                                                    // is used only when the first key is missing or
                                                    // empty.
                                                    offerIdToken = skuJson.optString("offer_id_token");
                                                }
                                                String offerId = sku.b.optString("offer_id");
                                                int offerType = sku.b.optInt("offer_type");
                                                String serializedDocId = sku.b.optString("serializedDocid");
                                                offerIdTokens.add(offerIdToken);
                                                hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                                offerIds.add(offerId);
                                                hasOfferId |= !TextUtils.isEmpty(offerId);
                                                offerTypes.add(Integer.valueOf(offerType));
                                                // hasOfferType is an int used as a flag. It becomes
                                                // non-zero as soon as any SKU has a non-zero
                                                // offer_type.
                                                hasOfferType |= offerType != 0 ? 1 : 0;
                                                hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                                                serializedDocIds.add(serializedDocId);
                                            }
                                            if (!detailsTokens.isEmpty()) {
                                                extraParams.putStringArrayList("skuDetailsTokens", detailsTokens);
                                            }
                                            if (hasOfferIdToken) {
                                                extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                            }
                                            if (hasOfferId) {
                                                extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                            }
                                            if (hasOfferType != 0) {
                                                extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                            }
                                            if (hasSerializedDocId) {
                                                extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                            }
                                            // The first SKU is the primary item, so only the SKUs
                                            // from index 1 onward are listed as additional ones,
                                            // each with its type at the same index.
                                            if (skuDetailsList.size() > 1) {
                                                ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                                ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                                for (int index = 1; index < skuDetailsList.size(); index++) {
                                                    additionalSkus.add(((SkuDetails) skuDetailsList.get(index)).a());
                                                    additionalSkuTypes.add(((SkuDetails) skuDetailsList.get(index)).b());
                                                }
                                                extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                                extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                            }
                                        } else {
                                            // The capacity is size - 1 because the first product
                                            // is the primary item. This branch is reached when the
                                            // SKU list is empty.
                                            ArrayList<String> additionalSkus = new ArrayList<>(productParamsList.size() - 1);
                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(productParamsList.size() - 1);
                                            ArrayList<String> detailsTokens = new ArrayList<>();
                                            ArrayList<String> offerTokens = new ArrayList<>();
                                            ArrayList<String> serializedDocIds = new ArrayList<>();
                                            for (int index = 0; index < productParamsList.size(); index++) {
                                                BillingFlowParams.ProductDetailsParams productParams =
                                                        (BillingFlowParams.ProductDetailsParams) productParamsList.get(index);
                                                ProductDetails details = productParams.a;
                                                // Details tokens and serialized doc ids are added
                                                // only when non-empty, so unlike offerTokens these
                                                // lists may be shorter than the product list and may
                                                // not line up with it by index.
                                                if (!details.g.isEmpty()) {
                                                    detailsTokens.add(details.g);
                                                }
                                                // One offer token is added per product, including an
                                                // empty one, and this list is always attached on the
                                                // ProductDetails path.
                                                offerTokens.add(productParams.b);
                                                if (!TextUtils.isEmpty(details.h)) {
                                                    serializedDocIds.add(details.h);
                                                }
                                                if (index > 0) {
                                                    additionalSkus.add(((BillingFlowParams.ProductDetailsParams) productParamsList.get(index)).a.c);
                                                    additionalSkuTypes.add(((BillingFlowParams.ProductDetailsParams) productParamsList.get(index)).a.d);
                                                }
                                            }
                                            extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                            if (!detailsTokens.isEmpty()) {
                                                extraParams.putStringArrayList("skuDetailsTokens", detailsTokens);
                                            }
                                            if (!serializedDocIds.isEmpty()) {
                                                extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                            }
                                            if (!additionalSkus.isEmpty()) {
                                                extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                                extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                            }
                                        }
                                        // The offer token list is always present on the
                                        // ProductDetails path, so such purchases also need
                                        // client.t. Without it the flow fails with reason 21 and
                                        // leaves through l2 without calling Play.
                                        if (extraParams.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.t) {
                                            ParamHolder responseLogger = client.l;
                                            billingResult = com.android.billingclient.api.d0_2.p;
                                            responseLogger.logResponse(p1_2.h1(21, 2, billingResult));
                                            client.d0(billingResult);
                                            break l2;
                                        }
                                        int hasPackageName;
                                        // The package name is taken from the first SKU, or failing
                                        // that from the first product's JSON. hasPackageName then
                                        // feeds the API version choice below.
                                        if (firstSku != null && !TextUtils.isEmpty(firstSku.b.optString("packageName"))) {
                                            extraParams.putString("skuPackageName", firstSku.b.optString("packageName"));
                                            hasPackageName = 1;
                                        } else if (firstProductParams == null
                                                || TextUtils.isEmpty(firstProductParams.a.b.optString("packageName"))) {
                                            hasPackageName = 0;
                                        } else {
                                            extraParams.putString("skuPackageName",
                                                    firstProductParams.a.b.optString("packageName"));
                                            hasPackageName = 1;
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            extraParams.putString("accountName", null);
                                        }
                                        // The proxy package comes from the launching activity's
                                        // own intent. A null intent is only logged and does not
                                        // stop the purchase.
                                        Intent activityIntent = activity.getIntent();
                                        if (activityIntent == null) {
                                            zzb.zzk("BillingClient", "Activity's intent is null.");
                                        } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                                            String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                                            extraParams.putString("proxyPackage", proxyPackage);
                                            // A proxy package that is not installed still goes
                                            // through, with its version reported as "package not
                                            // found".
                                            try {
                                                extraParams.putString("proxyPackageVersion",
                                                        client.k.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                            } catch (PackageManager.NameNotFoundException notFound) {
                                                extraParams.putString("proxyPackageVersion", "package not found");
                                            }
                                        }
                                        // The API version is chosen in priority order.
                                        // ProductDetails with client.w gives 17. Otherwise
                                        // client.u with a package name gives 15, client.r gives 9,
                                        // and anything else gives 6. For example, a SKU purchase
                                        // with a package name and client.u set uses 15.
                                        int apiVersion = client.w && !productParamsList.isEmpty() ? 17
                                                : client.u && hasPackageName != 0 ? 15 : client.r ? 9 : 6;
                                        // The request runs on client.i with a 5000 ms limit. The
                                        // get below waits the same 5000 ms for the returned
                                        // Bundle.
                                        future = client.g0(new com.android.billingclient.api.a0_2(client, apiVersion,
                                                productId, productType, flowParams, extraParams), 5000L, null, client.i);
                                        logReason = 78;
                                    } else {
                                        future = client.g0(new com.android.billingclient.api.b0_2(client, productId,
                                                productType, 0), 5000L, null, client.i);
                                        logReason = 80;
                                    }
                                    Exception failure;
                                    l3: {
                                        try {
                                            try {
                                                // A null future means the request could not be
                                                // scheduled. That is reported with reason 25 and
                                                // leaves through l2.
                                                if (future == null) {
                                                    ParamHolder responseLogger = client.l;
                                                    billingResult = com.android.billingclient.api.d0_2.l;
                                                    responseLogger.logResponse(p1_2.h1(25, 2, billingResult));
                                                    client.d0(billingResult);
                                                    break l2;
                                                }
                                                Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                                int responseCode = zzb.zzb(response, "BillingClient");
                                                String debugMessage = zzb.zzg(response, "BillingClient");
                                                // A non-zero code from Play becomes the result. It
                                                // is logged with reason 23 when a response Bundle
                                                // exists, otherwise with the path's logReason, and
                                                // it leaves through l1 so no launch happens.
                                                if (responseCode != 0) {
                                                    zzb.zzk("BillingClient",
                                                            "Unable to buy item, Error response code: " + responseCode);
                                                    billingResult = com.android.billingclient.api.d0_2.a(responseCode, debugMessage);
                                                    client.l.logResponse(p1_2.h1(response != null ? 23 : logReason, 2,
                                                            billingResult));
                                                    client.d0(billingResult);
                                                    break l1;
                                                }
                                                // The purchase UI is started through
                                                // ProxyBillingActivity, carrying the BUY_INTENT
                                                // PendingIntent from Play's response. The result
                                                // from that screen is not returned here.
                                                Intent proxyIntent = new Intent(activity, ProxyBillingActivity.class);
                                                proxyIntent.putExtra("BUY_INTENT",
                                                        (PendingIntent) response.getParcelable("BUY_INTENT"));
                                                activity.startActivity(proxyIntent);
                                            } catch (TimeoutException timeout) {
                                                failure = timeout;
                                                break l3;
                                            } catch (CancellationException cancellation) {
                                                failure = cancellation;
                                                break l3;
                                            }
                                        } catch (Exception launchError) {
                                            zzb.zzl("BillingClient",
                                                    "Exception while launching billing flow. Try to reconnect", launchError);
                                            ParamHolder responseLogger = client.l;
                                            billingResult = com.android.billingclient.api.d0_2.l;
                                            responseLogger.logResponse(p1_2.h1(5, 2, billingResult));
                                            client.d0(billingResult);
                                            break l2;
                                        }
                                        // Result k is set only after the purchase screen has been
                                        // started.
                                        billingResult = com.android.billingclient.api.d0_2.k;
                                        break l1;
                                    }
                                    zzb.zzl("BillingClient", "Time out while launching billing flow. Try to reconnect",
                                            failure);
                                    ParamHolder responseLogger = client.l;
                                    billingResult = com.android.billingclient.api.d0_2.m;
                                    responseLogger.logResponse(p1_2.h1(4, 2, billingResult));
                                    client.d0(billingResult);
                                }
                            }
                        }
                    } else {
                        ParamHolder responseLogger = client.l;
                        billingResult = com.android.billingclient.api.d0_2.s;
                        responseLogger.logResponse(p1_2.h1(12, 2, billingResult));
                    }
                }
            }
        }
        // Any non-zero code counts as failure here, including the local -1 for a client that is
        // not ready, and the code is sent as "response_code" text.
        if (billingResult.a != 0) {
            PurchaseFailedException purchaseFailure = new PurchaseFailedException(androidx.work.a_2.l(
                    "Unable to purchase product ", billingPlan.getProductId(), ", error: ", billingResult.b));
            er.c_2.a.f(purchaseFailure);
            Pair[] failedParams = new Pair[2];
            String failedProductId = billingPlan.getProductId();
            int responseCode = billingResult.a;
            Bundle failedBundle = new Bundle();
            failedParams[0] = new Pair("product_id", failedProductId);
            String responseCodeText = String.valueOf(responseCode);
            failedParams[1] = new Pair("response_code", responseCodeText);
            failedBundle.putAll(com.bumptech.glide.d_2.h0(failedParams));
            pd.a_2.a().a.zzy("PREMIUM_PLAN_PURCHASED_FAILED", failedBundle);
            MutableStateFlow status = this.purchaseStatus;
            Object current;
            // The compare-and-set loop sets PurchaseFailed whatever the current value is. It
            // retries only if another writer changes the value between the read and the swap.
            do {
                current = status.getValue();
            } while (!status.compareAndSet(current, PremiumEvent.PurchaseFailed));
            Pair[] popupParams = new Pair[1];
            String popupProductId = billingPlan.getProductId();
            Bundle popupBundle = new Bundle();
            popupParams[0] = new Pair("product_id", popupProductId);
            popupBundle.putAll(com.bumptech.glide.d_2.h0(popupParams));
            pd.a_2.a().a.zzy("POPUP_PURCHASED_FAILED", popupBundle);
        }
    }

    /**
     * This reads the current UI state at call time, so a purchase started before the state
     * switches to LIMITED_DEAL is not counted as a deal click.
     */
    public final boolean isLimitedDeal() {
        return ((UiState) uiState.getValue()).screenMode == PremiumEntryMode.LIMITED_DEAL;
    }
}
