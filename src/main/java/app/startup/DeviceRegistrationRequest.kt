/*
 * Builds one device-registration call inside safeApiCall, filling device facts from Android plus
 * fixed values for the other fields.
 */
package app.startup

import android.os.Build
import android.provider.Settings
import app.util.safeApiCall
import ixvelio.app.remove.IxveLioApplication

internal suspend fun IxveLioApplication.DeviceRegistrationRequest(
    countryCode: String, referrer: String
) = safeApiCall {
    // The argument order must match registerDevice's parameters; the second field is sent empty.
    analyticsLazy.value.registerDevice(
        Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID),
        "",
        "99702",
        "ads",
        Build.VERSION.RELEASE,
        "5.6.1",
        Build.MODEL,
        countryCode,
        referrer,
        // Whether the app was installed from Google Play
        packageManager.getInstallerPackageName(applicationContext.packageName)?.equals("com.android.vending") == true
    )
}
