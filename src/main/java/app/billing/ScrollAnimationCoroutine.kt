package app.billing

import animation.Easings
import animation.TweenSpec
import gestures.PagerViewModel
import gestures.ScrollDeltaLambda

internal suspend fun scrollAnimation(
    viewModel: PagerViewModel, previousValue: kotlin.jvm.internal.a0_2,
) {
    // Builds a 500 ms tween with the standard easing.
    val spec: TweenSpec = com.android.billingclient.api.b_2.X(500, Easings.standard, 2)
    val onFrame = ScrollDeltaLambda(
        previousValue,
        viewModel,
        1
    )
    // Moves from 0 to 24 at a start speed of 0; each frame scrolls by how far the value moved
    // since the last frame.
    com.android.billingclient.api.b_2.c(
        0f,
        24f,
        0f,
        spec,
        onFrame
    )
}
