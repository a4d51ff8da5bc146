package app.banner

// Bound reference to one of the home screen actions; the variant picks the action and the receiver type.
class HomeActionReference(private val receiver: Any, private val variant: Int) : () -> Unit {
    override fun invoke() = runAction()

    fun runAction() {
        // Any variant other than 0, 1 or 2 falls to dismissCurrentPopup; a receiver of the wrong
        // type throws ClassCastException.
        when (variant) {
            0 -> (receiver as HomeNavigator).openMagicCut()
            1 -> (receiver as HomeViewModel).clearLimitedDeal()
            2 -> (receiver as HomeNavigator).openSettingScreen()
            else -> (receiver as HomeViewModel).dismissCurrentPopup()
        }
    }

}
