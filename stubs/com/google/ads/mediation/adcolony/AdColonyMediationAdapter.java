// Stand-in for com.google.ads.mediation.adcolony.AdColonyMediationAdapter of the AdMob AdColony mediation adapter,
// which no registry here serves: the app options that the adapter hands AdColony.
package com.google.ads.mediation.adcolony;

import com.adcolony.sdk.AdColonyAppOptions;

public class AdColonyMediationAdapter {
    private static final AdColonyAppOptions appOptions = new AdColonyAppOptions();

    public static AdColonyAppOptions getAppOptions() {
        return appOptions;
    }
}
