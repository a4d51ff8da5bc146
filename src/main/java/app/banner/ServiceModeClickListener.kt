package app.banner

// Selects the clicked service mode and logs the click; kind 0 is the service selector popup, otherwise the home page.
class ServiceModeClickListener(private val viewModel: HomeNavigator, private val tracker: ActivityHelper, private val kind: Int) : (String) -> Unit {
    override fun invoke(mode: String) {
        // Both branches select the mode before logging, so only the tracker call differs; any kind
        // other than 0 counts as home.
        when (kind) {
            0 -> {
                viewModel.showServicePicker(mode)
                tracker.logPopupServiceClick(mode)
            }
            else -> {
                viewModel.showServicePicker(mode)
                tracker.logServiceClick(mode)
            }
        }
    }

}
