package confirm

/**
 * An action of the remove-background screens that runs only after the user confirms it in a
 * dialog (apply the crop, apply the background, ...).
 */
interface ConfirmAction
