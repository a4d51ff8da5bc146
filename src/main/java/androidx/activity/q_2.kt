package androidx.activity

import kotlin.jvm.internal.Lambda

// Runs one of two actions on e, chosen by d.
class q_2(
    @JvmField val e: OnBackPressedDispatcher,
    @JvmField val d: Int
) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * A d of 0 calls e.d(); any other value calls e.c().
     */
    override fun invoke(): Unit {
        when (d) {
            0 -> e.onBackPressed()
            else -> e.dispatchOnBackCancelled()
        }
    }
}
