/*
 * Wraps the subscription repository's status and usage flows as data loaders, joins them with
 * combineFlow, and hands each combined value to the view model's onSubscriptionStatus.
 */
package app.base

import app.flow.FlowUtils

suspend fun collectSubscriptionStatus(viewModel: PremiumViewModel) {
    val statusFlow = FlowUtils.toDataLoader(viewModel.getSubscriptionRepository().statusFlow)
    val usageFlow = FlowUtils.toDataLoader(viewModel.getSubscriptionRepository().usageFlow)

    val combine = combineFlow(statusFlow, usageFlow)
    combine.collect(viewModel::onSubscriptionStatus)
}
