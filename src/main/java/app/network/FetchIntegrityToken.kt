package app.network

import app.data.model.AuthenticationToken
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The blocking integrity-token request of AuthInterceptor / TokenAuthenticator
 * (`runBlocking(EmptyCoroutineContext, FetchIntegrityToken(tokenManager, null))`): asks the
 * token manager's [TokenFetcher] for a fresh Play Integrity token.
 */
class FetchIntegrityToken(
    private val tokenManager: TokenManager,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> AuthenticationToken? {
    override suspend fun invoke(scope: CoroutineScope): AuthenticationToken? = tokenManager.tokenFetcher.fetch()
}
