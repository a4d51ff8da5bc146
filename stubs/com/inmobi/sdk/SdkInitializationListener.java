// Stand-in for com.inmobi.sdk.SdkInitializationListener of the InMobi ads SDK (an AdMob mediation network), which no
// registry here serves: told when initialisation ends, with the error or null.
package com.inmobi.sdk;

public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}
