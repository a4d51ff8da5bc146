/*
 * Filters mixed loader results down to billing purchases.
 */
package app.util

import com.android.billingclient.api.Purchase

/** Turns the flattened results of the purchase loaders into the purchase list they hold. */
object ProductListConverter {
    /**
     * Nulls and other types are dropped; order is kept.
     */
    fun convert(items: List<Any?>): List<Purchase> = items.filterIsInstance<Purchase>()
}
