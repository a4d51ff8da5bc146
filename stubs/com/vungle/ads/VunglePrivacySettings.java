// Stand-in for com.vungle.ads.VunglePrivacySettings of the Vungle (Liftoff) ads SDK (an AdMob mediation network),
// which no registry here serves: it keeps the GDPR status it is given.
package com.vungle.ads;

public final class VunglePrivacySettings {
    private static volatile Boolean gdprOptIn;
    private static volatile String gdprMessageVersion;

    private VunglePrivacySettings() {
    }

    public static void setGDPRStatus(boolean optIn, String consentMessageVersion) {
        gdprOptIn = optIn;
        gdprMessageVersion = consentMessageVersion;
    }

    public static String getGDPRStatus() {
        return gdprOptIn == null ? "unknown" : (gdprOptIn ? "opted_in" : "opted_out");
    }

    public static String getGDPRMessageVersion() {
        return gdprMessageVersion;
    }
}
