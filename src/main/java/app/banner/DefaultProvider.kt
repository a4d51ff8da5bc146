package app.banner

import kotlin.jvm.internal.Lambda

// Default values for composition locals: Int.MAX_VALUE, Unit, or an error when the
// home analytics or the home navigator has not been provided.
class DefaultProvider(val kind: Int) : Lambda<Any>(0), () -> Any {
    /**
     * Kinds 2 and 3 throw, so reading these locals without a provider fails at once instead of
     * using a silent default.
     */
    override fun invoke(): Any = when (kind) {
        0 -> Int.MAX_VALUE
        1 -> Unit
        2 -> throw IllegalStateException("HomeAnalytics is not provided".toString())
        else -> throw IllegalStateException("HomeNavigator is not provided".toString())
    }

    companion object {
        @JvmField
        val MAX_INT = DefaultProvider(0)
        @JvmField
        val UNIT = DefaultProvider(1)
        @JvmField
        val ANALYTICS = DefaultProvider(2)
        @JvmField
        val NAVIGATOR = DefaultProvider(3)
    }
}
