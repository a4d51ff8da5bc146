/*
 * Returns a fixed value chosen by mode: mode 0 gives Unit, and every other mode gives
 * Int.MAX_VALUE.
 */
package app.billing

import kotlin.jvm.internal.Lambda

class DefaultValueProvider(val mode: Int) : Lambda<Any>(0), Function0<Any> {
    companion object {
        val UNIT_PROVIDER = DefaultValueProvider(0)
        val MAX_INT_PROVIDER = DefaultValueProvider(1)
    }

    override fun invoke(): Any {
        return when (mode) {
            0 -> Unit
            else -> Int.MAX_VALUE
        }
    }
}
