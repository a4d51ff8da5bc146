/*
 * Tracks one shown interstitial. Once the ad appears, the manager's cached ad is dropped and a new
 * load begins. On dismissal the callback is detached and onDismiss receives true; if the ad fails
 * to show, it is detached and onDismiss receives false.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class InterstitialCallback extends FullScreenContentCallback {
    public final InterstitialAd ad;
    public final Function1 onDismiss;
    public final InterstitialAdManager manager;

    public InterstitialCallback(InterstitialAd interstitialAd, Function1 dialogCallback, InterstitialAdManager interstitialAdManager) {
        this.ad = interstitialAd;
        this.onDismiss = dialogCallback;
        this.manager = interstitialAdManager;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        // Detaching stops further callbacks for this ad. The false result tells the caller that
        // nothing was shown.
        this.ad.setFullScreenContentCallback(null);
        Function1 dialogCallback = this.onDismiss;
        if (dialogCallback != null) {
            dialogCallback.invoke(Boolean.FALSE);
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        InterstitialAdManager manager = this.manager;
        // The ad is used only once, so its slot is cleared first. Without that, loadAd would skip
        // the request because an ad still appears cached.
        manager.interstitialAd = null;
        manager.loadAd();
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        this.ad.setFullScreenContentCallback(null);
        Function1 dialogCallback = this.onDismiss;
        if (dialogCallback != null) {
            dialogCallback.invoke(Boolean.TRUE);
        }
    }
}
