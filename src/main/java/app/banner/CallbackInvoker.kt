/*
 * Binds a BannerItem to a callback as a no-argument function, so invoking it hands that same item
 * to the callback.
 */
package app.banner

import app.data.model.BannerItem

// Invokes the callback with the bound item.
class CallbackInvoker(private val callback: (BannerItem) -> Unit, private val argument: BannerItem, private val kind: Int) : () -> Unit {
    /**
     * Delegates to invokeCallback, so both entry points behave alike.
     */
    override fun invoke() = invokeCallback()

    fun invokeCallback() {
        when (kind) {
            0 -> callback.invoke(argument)
            1 -> callback.invoke(argument)
            else -> callback.invoke(argument)
        }
    }

}
