/*
 * Turns the view model's eventChannel into a flow and hands each event to a PurchaseResultLambda
 * built with 2 and null. receiveAsFlow delivers each event to only one collector.
 */
package app.billing

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow

class SubscriptionObserver(private val fragment: SuperEraseBottomSheet) {
    suspend fun run() {
        fragment.getViewModel()
            .eventChannel
            .receiveAsFlow()
            .collectLatest(PurchaseResultLambda(2, null) as suspend (List<com.android.billingclient.api.Purchase>) -> Unit)
    }
}
