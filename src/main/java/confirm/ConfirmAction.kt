package confirm

/** What a confirm dialog of the remove-background editor applies when the user confirms. */
interface ConfirmAction

/** A confirm dialog's state: the [action] its positive button applies. */
class ConfirmDialogState(val action: ConfirmAction)
