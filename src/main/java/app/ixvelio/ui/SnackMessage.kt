/*
 * Shows a message overlaid on an activity's decor view and fades it out again. The builder's
 * values are copied once at construction. show creates and fills the view, attaches it, and passes
 * control to SnackShowAction at the next pre-draw. dismiss cancels any pending hideRunnable and
 * starts the fade-out, with SnackAnimationListener attached to the exit animation.
 */
package app.ixvelio.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.FragmentActivity
import app.ixvelio.action.SnackShowAction
import androidx.core.view.OneShotPreDrawListener
import ixvelio.app.remove.databinding.SnackMessageViewBinding
import ixvelio.app.remove.R

class SnackMessage(builder: SnackMessageBuilder) {

    lateinit var rootView: ViewGroup
    lateinit var snackMessageView: SnackMessageView

    private lateinit var exitAnimation: Animation
    lateinit var enterAnimation: Animation

    /**
     * Calls onDismissCallback before dismissing, so the close button, which calls dismiss
     * directly, skips that callback.
     */
    val hideRunnable = Runnable { onDismissCallback?.invoke(); dismiss() }
    private val message = builder.message
    private val iconRes = builder.iconRes
    private val color = builder.type.value
    val duration = builder.duration.value
    private val onShownCallback = builder.onShownCallback
    private val onActionCallback = builder.onActionCallback
    private val onDismissCallback = builder.onDismissCallback

    fun show(activity: FragmentActivity) {
        val messageView = SnackMessageView(activity)
        val snackMessageViewContent = LayoutInflater.from(activity)
            .inflate(R.layout.snack_message_view, messageView, false)
        messageView.addView(snackMessageViewContent)
        messageView.binding = SnackMessageViewBinding.bind(snackMessageViewContent)
        snackMessageView = messageView

        snackMessageView.apply {

            setIcon(iconRes)

            setMessage(message)

            setColor(color)

            setOnClosePressedListener { dismiss() }
        }

        // Without a window the method returns before attaching the view, loading the animations or
        // calling onShownCallback.
        rootView = activity.window?.let { it.decorView as ViewGroup } ?: return

        exitAnimation = AnimationUtils.loadAnimation(activity, R.anim.abc_fade_out)
        enterAnimation = AnimationUtils.loadAnimation(activity, R.anim.abc_fade_in)
        enterAnimation.duration = 100

        rootView.addView(snackMessageView)

        OneShotPreDrawListener.add(rootView, SnackShowAction(1, this, activity))

        // This fires synchronously, before the pre-draw action has run.
        onShownCallback?.invoke()
    }


    fun dismiss() {
        rootView.removeCallbacks(hideRunnable)
        exitAnimation.setAnimationListener(SnackAnimationListener(this))
        snackMessageView.startAnimation(exitAnimation)
    }
}
