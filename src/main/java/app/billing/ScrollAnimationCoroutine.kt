/*
 * Runs one 500 ms FastOutSlowIn animation from 0 to 24 inside a scroll scope. Each frame is handed
 * to ScrollDeltaLambda together with the shared previous-value holder.
 */
package app.billing

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.ScrollScope as PagerViewModel
import gestures.ScrollDeltaLambda

internal suspend fun scrollAnimation(
    viewModel: PagerViewModel, previousValue: kotlin.jvm.internal.Ref.FloatRef,
) {
    val spec: TweenSpec<Float> = tween(500, easing = FastOutSlowInEasing)
    val onFrame = ScrollDeltaLambda(
        previousValue,
        viewModel,
        1
    )
    // animate starts at 0f with zero initial velocity and suspends until the value reaches 24f, so
    // the caller's loop resumes only after each full run.
    animate(
        0f,
        24f,
        0f,
        spec,
        onFrame
    )
}
