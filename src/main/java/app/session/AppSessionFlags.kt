package app.session

/** Flags that last for one run of the app (the process), not stored. */
object AppSessionFlags {
    /** The share-app prompt after a save was shown in this run. */
    @JvmField var sharingDialogShown = false

    /** Home has been opened in this run. */
    @JvmField var sessionActive = false
}
