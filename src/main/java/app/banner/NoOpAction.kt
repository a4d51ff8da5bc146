/*
 * A do-nothing zero-argument callback; INSTANCE is a shared ready-made one.
 */
package app.banner

import kotlin.jvm.internal.Lambda

class NoOpAction(arity: Int) : Lambda<Unit>(arity), () -> Unit {
    override fun invoke() = Unit

    companion object {
        @JvmField
        val INSTANCE = NoOpAction(0)
    }
}
