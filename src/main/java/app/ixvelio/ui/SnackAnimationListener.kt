package app.ixvelio.ui

import android.view.animation.Animation

/** Takes the snack message off the window once its exit animation has ended. */
class SnackAnimationListener(
    private val snack: SnackMessage,
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        snack.rootView.removeView(snack.snackMessageView)
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
