/*
 * Supplies a new RatioEpoxyController on each call, as a function object that Java code can reach
 * through the static FACTORY field.
 */
package ixvelio.app.remove.screen.removebg.crop

class RatioControllerFactory : () -> RatioEpoxyController {
    override fun invoke(): RatioEpoxyController {
        return RatioEpoxyController()
    }

    companion object {
        @JvmField
        val FACTORY = RatioControllerFactory()
    }
}
