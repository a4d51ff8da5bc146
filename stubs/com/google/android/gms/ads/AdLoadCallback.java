// Stand-in for com.google.android.gms.ads.AdLoadCallback of play-services-ads (AdMob), which no registry here
// serves: the base of the app-open, interstitial and rewarded load callbacks.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
