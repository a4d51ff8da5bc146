package confirm

/** A confirmation dialog on screen, and the action its positive button runs. */
data class ConfirmDialogState(val action: ConfirmAction)
