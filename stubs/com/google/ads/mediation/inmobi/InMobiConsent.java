// Stand-in for com.google.ads.mediation.inmobi.InMobiConsent of the AdMob InMobi mediation adapter, which no
// registry here serves: the GDPR consent the adapter hands InMobi when it starts it.
package com.google.ads.mediation.inmobi;

import org.json.JSONObject;

public final class InMobiConsent {
    private static JSONObject consentObj = new JSONObject();

    private InMobiConsent() {
    }

    public static void updateGDPRConsent(JSONObject consent) {
        consentObj = consent;
    }

    public static JSONObject getConsentObj() {
        return consentObj;
    }
}
