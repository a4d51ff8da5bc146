package app.banner

/**
 * A home popup that appears after a wait: [DelayedPopupCoroutine] waits [delayMillis] before
 * calling its callback.
 */
open class LifecycleView(val delayMillis: Long)
