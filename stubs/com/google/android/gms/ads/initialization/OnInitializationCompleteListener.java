// Stand-in for com.google.android.gms.ads.initialization.OnInitializationCompleteListener of play-services-ads
// (AdMob), which no registry here serves.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
