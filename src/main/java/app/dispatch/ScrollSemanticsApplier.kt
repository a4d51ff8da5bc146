package app.dispatch

import kotlinx.coroutines.CoroutineScope

class ScrollSemanticsApplier(
    val reverseScrolling: Boolean,
    val vertical: Boolean,
    val enabled: Boolean,
    val scrollState: t.f2_2,
    val scope: CoroutineScope,
) : Function1<s1.v_2, Unit> {

    override fun invoke(
        semanticsPropertyReceiver: s1.v_2
    ){
        val adapterList = s1.t_2.a
        // Set to true on every call, even when scrolling is disabled.
        s1.r_2.l.a(
            semanticsPropertyReceiver,
            adapterList[6],
            true
        )

        // The range reads scrollState with 0 and 1, and reverseScrolling is passed through
        // unchanged.
        val scrollAxisRange = s1.h_2(
            t.d2_2(scrollState, 0),
            t.d2_2(scrollState, 1),
            reverseScrolling
        )
        // Only one axis property gets the range: index 9 when vertical, index 8 otherwise.
        if (vertical) {
            s1.r_2.p.a(
                semanticsPropertyReceiver,
                adapterList[9],
                scrollAxisRange
            )
        } else {
            s1.r_2.o.a(
                semanticsPropertyReceiver,
                adapterList[8],
                scrollAxisRange
            )
        }

        // When disabled, the range is still published, but no scroll action is registered.
        if (!enabled) return

        val scrollAction = t.c2_2(0, scope, scrollState, vertical)
        val scrollByKey = s1.i_2.d
        val action = s1.a_2(null, scrollAction)

        (semanticsPropertyReceiver as s1.j_2).h(scrollByKey, action)

    }

}
