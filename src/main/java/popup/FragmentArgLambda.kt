/*
 * A no-argument function that wraps a fragment. Its stored id decides what each call returns: the
 * fragment itself, the fragment's arguments bundle, or the fragment's host activity.
 */
package popup

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.functions.Function0

class FragmentArgLambda(
    private val arity: Int,
    private val fragment: Fragment,
) : Function0<Any?> {
    fun requireHostActivity(): FragmentActivity =
        fragment.requireActivity()

    fun getArgumentsOrThrow(): Bundle =
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")

    // Each id selects which fragment-derived value this provider returns
    override fun invoke(): Any? {
        return when (arity) {
            0X0, 0X1, 0X2, 0X7, 0X9, 0xA, 0Xd, 0Xf, 0X11 -> fragment
            0X6, 0X8, 0Xb, 0Xe -> getArgumentsOrThrow()
            // Ids outside every listed branch also return the host activity, and requireActivity
            // throws if the fragment is not attached.
            0X3, 0X4, 0X5, 0Xc, 0X10, 0X12 -> requireHostActivity()
            else -> requireHostActivity()
        }
    }
}
