// Stand-in for com.google.android.gms.ads.LoadAdError of play-services-ads (AdMob), which no registry here serves.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
