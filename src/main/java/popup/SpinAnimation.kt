/*
 * Builds a new Animation on every call, so each view gets its own instance.
 */
package popup

import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

/** Endless clockwise turn about the view's centre, once a second: the loading icon's spin. */
fun spinAnimation(): Animation =
    RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
        duration = 1000
        // A linear interpolator keeps the speed even, so the loop shows no pause at each turn's
        // end.
        interpolator = LinearInterpolator()
        repeatCount = Animation.INFINITE
    }
