package app.coroutine

import androidx.activity.ComponentActivity

/**
 * The premium-screen entry of a home activity; HomeNavigator keeps one per activity. Premium
 * screens opened for a use case go through HomeNavigator.deepLinkLauncher, whose result opens
 * the use case after a purchase.
 */
class PremiumLauncher(val activity: ComponentActivity)
