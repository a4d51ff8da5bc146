/*
 * Turns each loading flag into a ShowLoading or HideLoading event on purchaseStatus, and suspends
 * while the emit waits.
 */
package app.billing

class LoadingStateEmitter(private val viewModel: SubscriptionViewModel) : suspend (Boolean) -> Unit {
    override suspend fun invoke(loading: Boolean) {
        if (loading) viewModel.purchaseStatus.emit(PremiumEvent.ShowLoading)
        else viewModel.purchaseStatus.emit(PremiumEvent.HideLoading)
    }
}
