/*
 * Makes sure a country code is stored under COUNTRY_CODE in preferences. It calls the network only
 * when the stored value is null or empty. The country is saved only when safeCall returns a
 * Success with a non-empty country. A failure, another result type or an empty country leaves the
 * preference unset, so the next fetch tries again.
 */
package app.billing

import app.coroutine.PreferenceHelper
import app.network.ApiService
import app.network.NetworkRequests
import appcontext.AppContextHolder
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.IpInfoModel

class CountryCodeFetcher(private val apiService: ApiService) {
    suspend fun fetch() {
        val context = IxveLioApplication.instance
        val cached = PreferenceHelper.getString(
            context = AppContextHolder.get(),
            key = "COUNTRY_CODE"
        )

        if (cached.isNullOrEmpty()) {
            // A result that is not CustomResult.Success fails the safe cast and becomes null,
            // which the chain treats like a missing country.
            val code = (NetworkRequests.safeCall(PendingPurchaseLoader(apiService)) as? CustomResult.Success<IpInfoModel>)
                ?.data
                ?.country
                ?.takeIf { it.isNotEmpty() }

            code?.let {
                PreferenceHelper.putString(
                    context = AppContextHolder.get(),
                    key = "COUNTRY_CODE",
                    value = it
                )
            }
        }
    }
}
