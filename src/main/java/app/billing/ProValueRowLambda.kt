/*
 * Fills a lazy row with Int.MAX_VALUE items that all share the purchaseButtonComposable block, so
 * the row has no practical end.
 */
package app.billing

import lazylist.ItemContentType
import lazylist.LazyRowScope
import lazylist.LazyRowScopeImpl

object ProValueRowLambda : Function1<LazyRowScope, Unit> {
    override fun invoke(
        lazyListScope: LazyRowScope
    ) {
        (lazyListScope as LazyRowScopeImpl).items(
            timesValue = Int.MAX_VALUE,
            item = null,
            itemContentType = ItemContentType.DEFAULT,
            block = PremiumComposables.purchaseButtonComposable
        )
    }
}
