/*
 * Turns the billing client's callback-based SKU details request into a suspending call. Each path
 * either hands the listener a fixed billing result with null details or submits the request.
 * Failed paths also log a code through billingClient.l. The caller then awaits the deferred that
 * the listener completes.
 */
package app.purchase

import android.text.TextUtils
import androidx.lifecycle.p1_2
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResult
import com.google.android.gms.internal.play_billing.zzb
import kotlinx.coroutines.CompletableDeferred
import ixvelio.app.remove.repository.SubscriptionRepository

class SkuDetailsQuery(
    private val repository: SubscriptionRepository,
    private val params: SkuDetailsParams,
) {
    // Starts the SKU details request and suspends until the listener completes the deferred result.
    suspend fun query(): SkuDetailsResult? {
        // Without a billing client, null is returned at once and the deferred is never used.
        val billingClient = repository.billingClient ?: return null

        val deferred = CompletableDeferred<SkuDetailsResult>()
        val listener = com.android.billingclient.api.d_2(deferred)

        // When b0() reports false, nothing is sent, and the listener gets the d0_2.l result.
        if (!billingClient.b0()) {
            val billingResult = com.android.billingclient.api.d0_2.l

            billingClient.l.B(p1_2.h1(2, 8, billingResult))
            listener.b(billingResult, null)
        } else {
            val skuType = params.skuType
            val skuList = params.skusList

            // TextUtils.isEmpty also covers null. The SKU type is checked first, so if both inputs
            // are missing, only this error is reported.
            if (TextUtils.isEmpty(skuType)) {
                zzb.zzk("BillingClient", "Please fix the input params. SKU type can't be empty.")

                val billingResult = com.android.billingclient.api.d0_2.f

                billingClient.l.B(p1_2.h1(49, 8, billingResult))
                listener.b(billingResult, null)
            } else if (skuList == null) {
                zzb.zzk("BillingClient", "Please fix the input params. The list of SKUs can't be empty.")

                val billingResult = com.android.billingclient.api.d0_2.e

                billingClient.l.B(p1_2.h1(48, 8, billingResult))
                listener.b(billingResult, null)
            } else {
                // Submits the request task with a 30000 ms value and a j_2 runnable, both built
                // around the same listener.
                val future = billingClient.g0(
                    com.android.billingclient.api.g0_2(billingClient, skuType, skuList, listener),
                    30000L,
                    androidx.appcompat.widget.j_2(billingClient, listener, 15),
                    billingClient.c0()
                )

                // When no future comes back, the listener is completed here with e0()'s result, so
                // the await below can finish.
                if (future == null) {
                    val billingResult = billingClient.e0()

                    billingClient.l.B(p1_2.h1(25, 8, billingResult))
                    listener.b(billingResult, null)
                }
            }
        }

        // If the listener is never invoked, this await never returns.
        return deferred.await()
    }
}
