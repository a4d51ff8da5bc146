/*
 * A shared no-op callback for the OK button of the purchase-failed dialog.
 */
package app.billing

/**
 * OK action of the purchase-failed dialog: the dialog closes itself and the user stays on the
 * premium screen to try again, so there is nothing more to do.
 */
object PurchaseFailedActions : () -> Unit {
    /**
     * Returns Unit and changes no state.
     */
    override fun invoke() = Unit
}
