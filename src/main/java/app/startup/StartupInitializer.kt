package app.startup

import app.coroutine.PreferenceHelper
import appcontext.AppContextHolder
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.IpInfoModel

internal suspend fun IxveLioApplication.StartupInitializer() {

    // Cache the country reported by the IP lookup, then start reading the install referrer
    val ipInfoResult = IpInfoRequest()
    // Only a successful lookup is stored, so a failed one leaves any earlier COUNTRY_CODE
    // untouched.
    if (ipInfoResult is CustomResult.Success) {
        val countryCode = (ipInfoResult.data as IpInfoModel).country
        PreferenceHelper.putString(AppContextHolder.get(), "COUNTRY_CODE", countryCode)
    }


    // Runs after the country write, so referrer handling can read it.
    referrerClient.startConnection(ReferrerListener(this, 0))
}
