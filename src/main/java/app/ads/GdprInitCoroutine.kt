/*
 * Sends the user's GDPR consent state to each mediation network, then starts Mobile Ads
 * initialization and passes the suspended continuation to SdkInitListener. Consent goes out only
 * when the IS_GDPR_ENABLED setting is on. An exception while sending it is logged, and
 * initialization still runs because the initialize call sits outside the try block. AdsController
 * runs this under a 30-second timeout.
 */
package app.ads

import com.google.ads.mediation.inmobi.InMobiConsent
import android.preference.PreferenceManager
import com.google.ads.mediation.adcolony.AdColonyMediationAdapter
import com.google.android.gms.ads.MobileAds
import com.inmobi.sdk.InMobiSdk
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.unity3d.ads.metadata.MetaData
import com.vungle.ads.VunglePrivacySettings
import java.util.Locale
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber
import org.json.JSONException
import org.json.JSONObject
import settings.AppSettings

class GdprInitCoroutine(private val controller: AdsController) {

    suspend operator fun invoke() {
        val ctx = controller.context
        // Resumes once the ads SDK reports its initialization
        suspendCancellableCoroutine<Unit> { continuation ->
            val consent = controller.consentHelper
            try {
                var hasConsent = true
                if (AppSettings.get().getBoolean("IS_GDPR_ENABLED")) {
                    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(consent.context)
                    // Reads the TCF gdprApplies flag; a missing value counts as not applying.
                    val z = sharedPreferences.getInt("IABTCF_gdprApplies", 0) == 1
                    // Consent is withheld only when GDPR applies and personalized ads are not
                    // allowed. For example, applies=1 with no personalization gives hasConsent
                    // false, so the networks below receive 0, "0" or false. Outside GDPR,
                    // hasConsent stays true.
                    if (z && !consent.canShowPersonalized()) {
                        hasConsent = false
                    }
                    val mBridgeSDK = MBridgeSDKFactory.getMBridgeSDK()

                    mBridgeSDK.setConsentStatus(ctx, if (hasConsent) 1 else 0)
                    val appOptions = AdColonyMediationAdapter.getAppOptions()
                    // AdColony is told whether GDPR applies separately from whether consent was
                    // given.
                    appOptions.setPrivacyFrameworkRequired("GDPR", z)
                    appOptions.setPrivacyConsentString(
                        "GDPR",
                        if (hasConsent) "1" else "0"
                    )
                    val string =
                        PreferenceManager.getDefaultSharedPreferences(consent.context).getString("IABTCF_CmpSdkVersion", "")
                    if (string == null) {
                        VunglePrivacySettings.setGDPRStatus(hasConsent, "")
                    } else {
                        VunglePrivacySettings.setGDPRStatus(hasConsent, string)
                    }

                    try {
                        val jSONObject = JSONObject()
                        jSONObject.put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, z)
                        jSONObject.put("gdpr", if (hasConsent) "1" else "0")
                        // The direct InMobi SDK update runs only once that SDK is initialized,
                        // while the mediation adapter's copy is updated either way.
                        if (InMobiSdk.isSDKInitialized()) {
                            InMobiSdk.updateGDPRConsent(jSONObject)
                        }
                        InMobiConsent.updateGDPRConsent(jSONObject)
                    } catch (e1: JSONException) {
                        // A JSON error skips only the rest of the InMobi step, and the Unity
                        // metadata below is still written.
                        e1.printStackTrace()
                    }
                    val metaData = MetaData(ctx)
                    metaData.set("gdpr.consent", hasConsent)
                    metaData.commit()
                }
            } catch (e: Throwable) {
                Timber.e(e)
            }

            // Runs whether or not consent forwarding threw or was skipped.
            MobileAds.initialize(ctx, SdkInitListener(continuation))
        }
    }
}
