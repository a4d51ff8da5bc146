/*
 * Picks a key for an item. Kind 1 casts the item to HomeServiceUseCaseItem and returns its id,
 * throwing ClassCastException for any other type. Every other kind returns null.
 */
package app.banner

import ixvelio.app.remove.screen.home.service.model.HomeServiceUseCaseItem

class ServiceItemIdSelector(
    val kind: Int
) : Function1<Any?, Any?> {
    companion object {
        val nullSelector = ServiceItemIdSelector(0)
        val idSelector = ServiceItemIdSelector(1)
        val emptySelector = ServiceItemIdSelector(2)
    }

    override fun invoke(item: Any?): Any? {
        return when (kind) {
            1 -> (item as HomeServiceUseCaseItem).id
            else -> null
        }
    }
}
