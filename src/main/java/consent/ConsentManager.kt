/*
 * Wraps the stored consent in two checks: whether ads may be requested at all, and whether the
 * stored answers allow personalized ones. consentInformation is fetched once per manager, and the
 * consent listeners read it after an update.
 */
package consent

import android.content.Context
import android.preference.PreferenceManager
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import settings.AppSettings

/**
 * The app's hold on the user's ad consent (Google UMP). The consent tool stores its IAB TCF answers in
 * the default shared preferences, where [canShowPersonalized] reads them.
 */
class ConsentManager(@JvmField val context: Context) {

    @JvmField val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)

    /**
     * Whether ads may be requested: always when GDPR handling is off remotely (no consent is asked then),
     * otherwise once the consent information allows it.
     */
    fun isEnabled(): Boolean =
        !AppSettings.get().getBoolean("IS_GDPR_ENABLED") || consentInformation.canRequestAds()

    /**
     * Whether the stored TCF consent allows personalized ads from Google (vendor 755): consent for purposes
     * 1, 3 and 4, and consent or legitimate interest for purposes 2, 7, 9 and 10.
     */
    fun canShowPersonalized(): Boolean {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // A missing key reads as a string too short for any id, so hasBit answers false.
        val purposeConsent = prefs.getString("IABTCF_PurposeConsents", "") ?: ""
        val vendorConsent = prefs.getString("IABTCF_VendorConsents", "") ?: ""
        val vendorInterest = prefs.getString("IABTCF_VendorLegitimateInterests", "") ?: ""
        val purposeInterest = prefs.getString("IABTCF_PurposeLegitimateInterests", "") ?: ""
        // Vendor 755 is read at index 754, so a vendor string shorter than 755 characters counts
        // as no consent.
        val googleConsent = hasBit(vendorConsent, GOOGLE_VENDOR_ID)
        val googleInterest = hasBit(vendorInterest, GOOGLE_VENDOR_ID)
        // For example, purpose consents "1111111111" with the vendor bit set pass every purpose,
        // while a '0' at purpose 3 fails at once whatever the interest strings say, since purposes
        // 1, 3 and 4 accept no legitimate interest.
        return listOf(1, 3, 4).all { hasBit(purposeConsent, it) && googleConsent } &&
            listOf(2, 7, 9, 10).all {
                (hasBit(purposeInterest, it) && googleInterest) || (hasBit(purposeConsent, it) && googleConsent)
            }
    }

    /** TCF strings hold one '0'/'1' per id, id 1 first. */
    private fun hasBit(bits: String, id: Int): Boolean = bits.length >= id && bits[id - 1] == '1'

    private companion object {
        const val GOOGLE_VENDOR_ID = 755
    }
}
