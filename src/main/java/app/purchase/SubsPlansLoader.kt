/*
 * Fetches subscription details of type "subs" through the repository's companion helper.
 */
package app.purchase

import ixvelio.app.remove.repository.SubscriptionRepository

class SubsPlansLoader(
    private val repository: SubscriptionRepository,
) {
    suspend fun load() = SubscriptionRepository.fetchSubscriptionDetails(
        "subs",
        repository,
    )
}
