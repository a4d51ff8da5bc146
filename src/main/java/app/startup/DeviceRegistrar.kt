/*
 * Registers this device with the backend using a country code and the given referrer, and sets a
 * preference flag only when the call returns CustomResult.Success.
 */
package app.startup

import app.coroutine.PreferenceHelper
import appcontext.AppContextHolder
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.network.model.CustomResult
import java.util.Locale

internal suspend fun IxveLioApplication.DeviceRegistrar(referrer: String) {

    // A country cached under COUNTRY_CODE takes priority; with none stored, the default locale's
    // country is sent.
    val countryCode = PreferenceHelper.getString(AppContextHolder.get(), "COUNTRY_CODE") ?: Locale.getDefault().country


    val registrationResult = DeviceRegistrationRequest(countryCode,referrer)
    if (registrationResult is CustomResult.Success) {
        PreferenceHelper.putBoolean(AppContextHolder.get(), "REGISTERED_DEVICE_TOKEN", true)

    }
}
