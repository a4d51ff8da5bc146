// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd of play-services-ads (AdMob), which no registry here serves:
// a load succeeds at once and hands its callback, on the main looper, an ad for that unit id.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenShow;
import com.google.android.gms.ads.MainLooper;


public class InterstitialAd extends FullScreenShow {
    protected InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    /**
     * Never fails here, where the SDK reports a failed fill through onAdFailedToLoad.
     */
    public static void load(Context context, final String adUnitId, AdRequest adRequest, final InterstitialAdLoadCallback loadCallback) {
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                loadCallback.onAdLoaded(new InterstitialAd(adUnitId));
            }
        });
    }

    public void show(Activity activity) {
        showOnce(null);
    }
}
