// Stand-in for com.mbridge.msdk.MBridgeSDK of the Mintegral ads SDK (an AdMob mediation network), which no
// registry here serves: it keeps the consent status it is given.
package com.mbridge.msdk;

import android.content.Context;

public class MBridgeSDK {
    private volatile int consentStatus = -1;

    public void setConsentStatus(Context context, int status) {
        this.consentStatus = status;
    }

    public int getConsentStatus() {
        return consentStatus;
    }
}
