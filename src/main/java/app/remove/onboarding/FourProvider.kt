/*
 * A function object that takes no arguments and always returns 4.
 */
package app.remove.onboarding

object FourProvider : () -> Int {
    override fun invoke(): Int {
        return 4
    }
}
