/*
 * A shared no-op action for places that need a callback.
 */
package app.ixvelio.ui

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
