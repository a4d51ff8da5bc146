// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback of play-services-ads (AdMob), which no registry here
// serves.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
