/*
 * Refreshing consists only of asking the repository to start its billing connection.
 */
package app.purchase

import ixvelio.app.remove.repository.SubscriptionRepository

/**
 * Lambda to refresh subscription
 */
class RefreshSubscriptionLambda(private val repository: SubscriptionRepository) {
    suspend fun invoke() {
        repository.startConnection()
    }
}
