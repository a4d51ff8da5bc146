package app.ixvelio.ui

/**
 * Settings of one snack message (SnackMessage): its kind, text, icon and duration, and the
 * callbacks for when it is shown, closed by the user and hidden on its own.
 */
class SnackMessageBuilder {
    var type: SnackType = SnackType.SUCCESS
    var message: String = ""
    var iconRes: Int = 0
    var duration: SnackDuration = SnackDuration.SHORT
    var onShownCallback: (() -> Unit)? = null
    var onActionCallback: (() -> Unit)? = null
    var onDismissCallback: (() -> Unit)? = null

    /** [onShownCallback] under the name the toast settings give it (the launch event). */
    var launchEvent: (() -> Unit)?
        get() = onShownCallback
        set(value) { onShownCallback = value }

    /** [onDismissCallback] under the name the toast settings give it (the auto-dismiss event). */
    var autoDismissEvent: (() -> Unit)?
        get() = onDismissCallback
        set(value) { onDismissCallback = value }

    /** [onActionCallback] under the name the toast settings give it (the tap-to-close event). */
    var tapCloseEvent: (() -> Unit)?
        get() = onActionCallback
        set(value) { onActionCallback = value }

    fun build(): SnackMessage = SnackMessage(this)
}
