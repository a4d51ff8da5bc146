package app.session

/**
 * Flags that live as long as the app process: reset on every cold start, never persisted.
 */
object AppSessionFlags {
    /** True while the home screen of this session is alive; home clears it when destroyed. */
    @JvmField
    var sessionActive: Boolean = false

    /** Set once the share-app prompt has been offered after a save, so it shows once per session. */
    @JvmField
    var sharingDialogShown: Boolean = false
}
