/*
 * Follows the stored access token while the launching coroutine lives, skipping repeats; a newer
 * token cancels an AccessTokenCollector run that has not finished.
 */
package app.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import app.coroutine.PreferenceHelper

class AccessTokenObserver(private val viewModel: PremiumViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(p1: CoroutineScope) {
        PreferenceHelper.accessTokenFlow()
            .distinctUntilChanged()
            .collectLatest(AccessTokenCollector(viewModel))
    }
}
