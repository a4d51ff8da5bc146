/*
 * Function objects that cast their argument to a coroutine stack frame and return it as
 * CoroutineElementA (kind 0) or CoroutineElementB (any other kind), or null when it is not that
 * type.
 */
package app.filter

import kotlin.coroutines.jvm.internal.CoroutineStackFrame as ContinuationBase

class SafeCastFunction(
    val kind: Int
) : Function1<Any?, Any?> {
    companion object {
        @JvmField
        val CAST_TO_ELEMENT_A = SafeCastFunction(0)
        @JvmField
        val CAST_TO_ELEMENT_B = SafeCastFunction(1)
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val i = p1 as ContinuationBase
                return i as? CoroutineElementA
            }
            else -> {
                val i = p1 as ContinuationBase
                return i as? CoroutineElementB
            }
        }
    }
}
