/*
 * Enum constants that double as zero-argument functions, so each can be passed wherever a () ->
 * Any is expected and invoked for its value.
 */
package ixvelio.app.remove.screen.skywizard

import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

/**
 * The sky wizard's argument-less callbacks, one constant each: LOADING_ANIMATION builds the endless
 * spinner rotation of a background cell that is downloading; DISMISS is the no-op run when the revert
 * confirmation is dismissed.
 */
enum class SkyWizardLambdas : () -> Any {
    LOADING_ANIMATION {
        // Each call builds a new animation that turns once per second around the view's centre, at
        // constant speed, until it is cleared.
        override fun invoke(): Any = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 1000L
            repeatCount = Animation.INFINITE
            interpolator = LinearInterpolator()
        }
    },
    DISMISS {
        override fun invoke(): Any = Unit
    },
}
