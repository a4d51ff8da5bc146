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

    fun build(): SnackMessage = SnackMessage(this)
}
