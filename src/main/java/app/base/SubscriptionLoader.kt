/*
 * Reads the view model repository's isConnected value and returns it untyped as Any?.
 */
package app.base

import kotlinx.coroutines.CoroutineScope

class SubscriptionLoader(private val viewModel: PremiumViewModel) : suspend (CoroutineScope) -> Any? {
    override suspend operator fun invoke(p1: CoroutineScope): Any? {
        return viewModel.getSubscriptionRepository().isConnected
    }
}
