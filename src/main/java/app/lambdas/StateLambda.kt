/*
 * Turns one observed state holder into a one-argument function whose kind picks the work: copy the
 * state's number into an a1.l0_2, pass a float to a function held in the state, wrap the state in
 * s.m1_2, or build an h2.g_2 offset.
 */
package app.lambdas

class StateLambda(
    val state: k0.n3_2<*>,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val i = p1 as a1.l0_2
                i.c = ((state.value) as Number).toFloat()
                return Unit
            }
            1 -> {
                val newValue = (p1 as Number).toFloat()
                (state.value as (Float) -> Any?).invoke(newValue)
                return Unit
            }
            2 -> {
                return s.m1_2(state, 5)
            }
            else -> {
                val scope = p1 as h2.b_2
                // The state's number is multiplied by 30 before scope.a0 converts it; the result
                // is cut to Int and passed to L with 0 as the second argument.
                val offset = com.bumptech.glide.e_2.L(scope.a0((state.value as Number).toFloat() * 30).toInt(), 0)
                return h2.g_2(offset)
            }
        }
    }
}
