// Stand-in for com.facebook.ads.AudienceNetworkAds of Meta's Audience Network SDK (an AdMob mediation network),
// which no registry here serves. Starting the SDK only records that it was started; no ads are served from it.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private static volatile boolean initialized;

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
        // Takes effect at once and ignores the context, where the SDK initializes in the
        // background.
        initialized = true;
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }
}
