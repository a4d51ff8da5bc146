// Stand-in for com.google.android.gms.ads.appopen.AppOpenAd of play-services-ads (AdMob), which no registry here serves:
// a load succeeds at once and hands its callback, on the main looper, an ad for that unit id.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenShow;
import com.google.android.gms.ads.MainLooper;


public class AppOpenAd extends FullScreenShow {
    protected AppOpenAd(String adUnitId) {
        super(adUnitId);
    }

    /**
     * Always loads and ignores the context and request, where the SDK may fail through
     * onAdFailedToLoad.
     */
    public static void load(Context context, final String adUnitId, AdRequest adRequest, final AppOpenAd.AppOpenAdLoadCallback loadCallback) {
        MainLooper.post(new Runnable() {
            @Override
            public void run() {
                loadCallback.onAdLoaded(new AppOpenAd(adUnitId));
            }
        });
    }

    public void show(Activity activity) {
        showOnce(null);
    }

    public abstract static class AppOpenAdLoadCallback extends com.google.android.gms.ads.AdLoadCallback<AppOpenAd> {
    }
}
