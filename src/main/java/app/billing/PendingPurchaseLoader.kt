/*
 * Wraps the API's country-info request as the suspend block that safeCall runs.
 */
package app.billing

import app.network.ApiService

class PendingPurchaseLoader(private val apiService: ApiService) : suspend () -> Any? {
    override suspend fun invoke(): Any? = apiService.fetchCountryInfo()
}
