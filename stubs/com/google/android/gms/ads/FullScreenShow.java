// Part of the stand-in for play-services-ads (AdMob), which no registry here serves: what showing a full-screen
// ad does here. There is no ad to draw, so the ad is shown and closed at once, each event on the main looper in
// the SDK's order; an ad object can be shown only once, as with the real SDK.
package com.google.android.gms.ads;

public final class FullScreenShow {
    private boolean shown;

    public interface Source {
        FullScreenContentCallback getFullScreenContentCallback();
    }

    /** Runs a show of the ad; duringShow (may be null) runs between shown and dismissed. */
    public void show(final Source ad, final Runnable duringShow) {
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                FullScreenContentCallback callback = ad.getFullScreenContentCallback();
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
                callback = ad.getFullScreenContentCallback();
                if (callback != null) {
                    callback.onAdDismissedFullScreenContent();
                }
            }
        });
    }
}
