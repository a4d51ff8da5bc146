// Part of the stand-in for play-services-ads (AdMob), which no registry here serves: what the full-screen ads
// (app-open, interstitial, rewarded) share here. There is no ad to draw, so a show opens and closes the ad at once,
// each event on the main looper in the SDK's order; an ad object can be shown only once, as with the real SDK.
package com.google.android.gms.ads;

public abstract class FullScreenShow {
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    protected FullScreenShow(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    /** Runs a show of the ad; duringShow (may be null) runs between shown and dismissed. */
    protected void showOnce(final Runnable duringShow) {
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                FullScreenContentCallback callback = fullScreenContentCallback;
                if (shown) {
                    if (callback != null) {
                        callback.onAdFailedToShowFullScreenContent(
                                new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
                    }
                    return;
                }
                shown = true;
                if (callback != null) {
                    callback.onAdShowedFullScreenContent();
                    callback.onAdImpression();
                }
                if (duringShow != null) {
                    duringShow.run();
                }
                callback = fullScreenContentCallback;
                if (callback != null) {
                    callback.onAdDismissedFullScreenContent();
                }
            }
        });
    }
}
