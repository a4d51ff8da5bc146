package app.dispatch

/**
 * Only one delta is applied: firstDelta when target is true, otherwise secondDelta.
 */
suspend fun scrollDeltaSuspend(
    target: Boolean,
    gridItems: t.f2_2,
    firstDelta : Float,
    secondDelta: Float
) { if (target) vm.e0_2.j(
            gridItems, firstDelta
        )
        else vm.e0_2.j(gridItems, secondDelta)
    }
