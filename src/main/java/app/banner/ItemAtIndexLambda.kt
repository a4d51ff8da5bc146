/*
 * Maps an index to mapper(items[index]); every kind makes that same call. An index outside the
 * list throws IndexOutOfBoundsException.
 */
package app.banner

class ItemAtIndexLambda(
    val mapper: ServiceItemIdSelector,
    val items: List<Any?>,
    val kind: Int
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return when (kind) {
            0 -> mapper.invoke(items[index])
            1 -> mapper.invoke(items[index])
            else -> mapper.invoke(items[index])
        }
    }
}
