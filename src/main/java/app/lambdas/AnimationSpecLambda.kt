/*
 * Picks an animation spec for a transition according to which pair of r.o_2 states it is moving
 * between, and the kind chosen at construction selects how that spec is found. The invoke override
 * casts its first two arguments and ignores the third, then hands them to createSpec. Each branch
 * calls c.a0 on the k0.d0_2 before its work and c.u(false) after it, so the two calls always come
 * in pairs.
 */
package app.lambdas

class AnimationSpecLambda(
    val enterSource: r.u_2,
    val exitSource: r.v_2,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    fun createSpec(it: s.g1_2<r.o_2>, m: k0.m_2): s.b0_2<*> {
        return when (kind) {
            0 -> {
                val c = m as k0.d0_2
                c.a0(-57153604)
                val args: s.b0_2<*> =
                    if (it.a(r.o_2.PreEnter, r.o_2.Visible)) {
                        // For PreEnter to Visible the spec comes from enterSource and for Visible
                        // to PostExit from exitSource; if the nested value is null, or the pair is
                        // any other, r.t_2.c is used.
                        enterSource.a.a?.b ?: r.t_2.c
                    } else if (it.a(
                            r.o_2.Visible,
                            r.o_2.PostExit
                        )
                    ) {
                        exitSource.a.a?.b ?: r.t_2.c
                    } else {
                        r.t_2.c
                    }
                c.u(false)
                args
            }
            else -> {
                val c = m as k0.d0_2
                c.a0(-53984035)
                val args: s.v0_2<*> =
                    if (it.a(r.o_2.PreEnter, r.o_2.Visible)) {
                        // In this branch the source only has to be non-null; `!!` throws
                        // NullPointerException if it is null, and r.t_2.c is returned either way.
                        enterSource.a!!
                        r.t_2.c
                    } else if (it.a(
                            r.o_2.Visible,
                            r.o_2.PostExit
                        )
                    ) {
                        exitSource.a!!
                        r.t_2.c
                    } else {
                        r.t_2.c
                    }
                c.u(false)
                args
            }
        }
    }

    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return createSpec(p1 as s.g1_2<r.o_2>, p2 as k0.m_2)
    }
}
