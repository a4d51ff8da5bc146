// Stand-in for com.inmobi.sdk.InMobiSdk of the InMobi ads SDK (an AdMob mediation network), which no registry here
// serves. Nothing starts the SDK here, so it stays uninitialized; given GDPR consent is kept.
package com.inmobi.sdk;

import org.json.JSONObject;

public final class InMobiSdk {
    public static final String IM_GDPR_CONSENT_AVAILABLE = "gdpr_consent_available";

    private static volatile boolean initialized;
    private static volatile JSONObject gdprConsent;

    private InMobiSdk() {
    }

    /**
     * Always false here, since nothing sets it; InMobi returns true once its init has completed.
     */
    public static boolean isSDKInitialized() {
        return initialized;
    }

    public static void updateGDPRConsent(JSONObject consent) {
        gdprConsent = consent;
    }

    /** Reports the end of initialisation to the listener: no error message means success. */
    public static void c(SdkInitializationListener listener, String errorMessage) {
        if (listener != null) {
            listener.onInitializationComplete(errorMessage == null ? null : new Error(errorMessage));
        }
    }
}
