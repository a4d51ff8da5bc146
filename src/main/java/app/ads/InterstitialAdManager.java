/*
 * Loads and shows one interstitial ad at a time. loadAd starts a request only when none is in
 * flight and no ad is cached. showAd reports false to its callback while loading or when no ad is
 * cached, and starts a load in the empty case. Otherwise it attaches an InterstitialCallback and
 * shows the cached ad.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.callbacks.InterstitialLoadCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class InterstitialAdManager {
    public final String adUnitId;
    public final Context context;
    public InterstitialAd interstitialAd;
    public boolean isLoading;

    public InterstitialAdManager(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.adUnitId = "ca-app-pub-0000000000000000/0000000000";
    }

    public final void loadAd() {
        // This guard blocks duplicate requests. A cached ad must be cleared first, as
        // InterstitialCallback does once the ad is shown, before another load can start.
        if (!this.isLoading && this.interstitialAd == null) {
            this.isLoading = true;
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialLoadCallback loadCallback = new InterstitialLoadCallback(this, 2);
            InterstitialAd.load(this.context, this.adUnitId, adRequest, loadCallback);
        }
    }

    public final void showAd(Activity activity, Function1 onDismiss) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // While a request is in flight, no ad is shown and no second load starts.
        if (this.isLoading) {
            onDismiss.invoke(Boolean.FALSE);
            return;
        }
        InterstitialAd interstitialAd = this.interstitialAd;
        if (interstitialAd == null) {
            onDismiss.invoke(Boolean.FALSE);
            loadAd();
            return;
        }
        interstitialAd.setFullScreenContentCallback(new InterstitialCallback(interstitialAd, onDismiss, this));
        interstitialAd.show(activity);
    }
}
