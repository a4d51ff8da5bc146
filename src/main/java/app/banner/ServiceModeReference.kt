package app.banner

// Bound reference to the navigator's service mode selection.
class ServiceModeReference(private val receiver: HomeNavigator) : (String) -> Unit {
    /**
     * Unlike ServiceModeClickListener, this selects the mode without logging any click.
     */
    override fun invoke(mode: String) = receiver.showServicePicker(mode)

}
