// Stand-in for com.adcolony.sdk.AdColonyAppOptions of the AdColony ads SDK (an AdMob mediation network), which no
// registry here serves: the app options, kept as JSON the way the SDK keeps them.
package com.adcolony.sdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

public class AdColonyAppOptions {
    public static final String GDPR = "GDPR";

    private final JSONObject options = new JSONObject();

    public AdColonyAppOptions setPrivacyFrameworkRequired(String framework, boolean required) {
        put(framework.toLowerCase(Locale.ENGLISH) + "_required", required);
        return this;
    }

    public AdColonyAppOptions setPrivacyConsentString(String framework, String consentString) {
        put(framework.toLowerCase(Locale.ENGLISH) + "_consent_string", consentString);
        return this;
    }

    public boolean getPrivacyFrameworkRequired(String framework) {
        return options.optBoolean(framework.toLowerCase(Locale.ENGLISH) + "_required");
    }

    public String getPrivacyConsentString(String framework) {
        return options.optString(framework.toLowerCase(Locale.ENGLISH) + "_consent_string");
    }

    private void put(String key, Object value) {
        try {
            options.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
