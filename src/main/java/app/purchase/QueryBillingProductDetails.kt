/*
 * Wraps the billing client's callback-based product details query in a suspending call that
 * resumes with the listener's result.
 */
package app.purchase

import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.CompletableDeferred
import ixvelio.app.remove.repository.SubscriptionRepository

suspend fun SubscriptionRepository.queryBillingProductDetails(
    productDetailsParams: QueryProductDetailsParams
): ProductDetailsResult? {
    // Without a billing client the query is skipped and null is returned.
    val billingClient = billingClient
        ?: return null
    val deferred = CompletableDeferred<ProductDetailsResult>()
    val listener = ProductDetailsResponseListener { billingResult, productDetailsList ->
        deferred.complete(
            ProductDetailsResult(
                billingResult = billingResult,
                productDetailsList = productDetailsList
            )
        )
    }
    billingClient.queryProductDetailsAsync(productDetailsParams, listener)
    // Suspends until the listener completes the deferred with the billing result and the product
    // list.
    return deferred.await()
}
