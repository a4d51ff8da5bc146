package en

import hn.j1_2
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass

/**
 * Kind 0 returns the looked-up value as is; any other kind passes a found value through r8.a_2.y.
 */
class i_2(
    @JvmField val d: Int
) : Lambda<b_2<*>?>(1), Function1<KClass<*>, b_2<*>?> {
    override fun invoke(classifier: KClass<*>): b_2<*>? {
        when (d) {
            // Falls back to the j1_2.a map when ba.n_2.t finds nothing
            0 -> return ba.n_2.t(classifier) ?: j1_2.a[classifier]

            else -> return ba.n_2.t(classifier)?.let { basicType ->
                r8.a_2.y(basicType)
            } ?: j1_2.a[classifier]?.let { basicType ->
                r8.a_2.y(basicType)
            }
        }
    }

    companion object {
        @JvmField
        val e = i_2(0)

        @JvmField
        val f = i_2(1)
    }
}
