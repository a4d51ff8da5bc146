/*
 * Builds a per-device record from the ANDROID_ID, account id, country, Unix time in seconds, model
 * and OS release, then signs it with an MD5 hex digest. It wraps the same fields in
 * SubmitDeviceInfoLambda and hands that to NetworkRequests.submitDeviceInfo. Every exception is
 * logged and dropped, so callers never see a failure.
 */
package app.purchase

import android.os.Build
import android.provider.Settings
import timber.log.Timber
import app.network.NetworkRequests
import app.coroutine.PreferenceHelper
import appcontext.AppContextHolder as AppPreferences
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Locale
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.repository.SubscriptionRepository

/**
 * Lambda to upload device fingerprint
 */
class DeviceFingerprintUploadLambda(private val accountId: String, private val repository: SubscriptionRepository) {
    suspend fun invoke() {
        try {
            val deviceId = Settings.Secure.getString(repository.context.contentResolver, Settings.Secure.ANDROID_ID)

            val application = IxveLioApplication.instance
            // A stored country code takes priority over the default locale's country.
            val country = PreferenceHelper.getString(AppPreferences.get(), "COUNTRY_CODE")
                ?: Locale.getDefault().country
            val timestamp = System.currentTimeMillis() / 1000

            // The pipe-joined field order defines what the signature covers, so any change in
            // order or content changes the digest.
            val dataString = java.lang.String.join(
                "|",
                deviceId,
                "android",
                accountId,
                country,
                timestamp.toString(),
                Build.MODEL,
                Build.VERSION.RELEASE,
                "5.6.1"
            )

            val md5 = MessageDigest.getInstance("MD5")
            var signature = BigInteger(1, md5.digest(dataString.toByteArray())).toString(16)
            // BigInteger drops leading zeros. A digest whose hex form is 30 characters therefore
            // gets two zeros prepended, which keeps the signature at exactly 32 characters.
            signature = ("0".repeat(32 - signature.length)) + signature

            val body = SubmitDeviceInfoLambda(
                repository,
                deviceId,
                accountId,
                country,
                timestamp,
                Build.MODEL,
                Build.VERSION.RELEASE,
                "5.6.1",
                0,
                signature
            )
            NetworkRequests.submitDeviceInfo(body)
        } catch (e: Exception) {
            // Timber applies this tag only to the next log call, which is the error below.
            Timber.tag("LogService")
            Timber.e(e, "Unable to submit acknowledgePurchase")
            e.printStackTrace()
        }
    }
}
