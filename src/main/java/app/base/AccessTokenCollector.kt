/*
 * Reloads the usage counts on each access token it receives, null included.
 */
package app.base

/**
 * Handles a new access token: the server counts a user's daily uses by the token's claims (premium
 * state), so the usage is loaded again.
 */
class AccessTokenCollector(private val viewModel: PremiumViewModel) : suspend (String?) -> Unit {
    /**
     * The token's value is never read.
     */
    override suspend fun invoke(token: String?) {
        viewModel.loadUsage()
    }
}
