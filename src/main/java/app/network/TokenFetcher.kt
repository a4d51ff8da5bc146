package app.network

import android.content.Context
import android.util.Base64
import app.data.model.AuthenticationToken
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityTokenRequest
import java.security.SecureRandom
import kotlinx.coroutines.tasks.await

/**
 * Gets a Play Integrity token for the X-INTEGRITY-TOKEN header (used only while the remote flag
 * IS_PLAY_INTEGRITY_ENABLED is on). Each request carries a fresh random nonce; the token is
 * treated as valid for [VALIDITY_MILLIS]. Answers null when Play Integrity cannot answer.
 */
class TokenFetcher(private val context: Context) {

    suspend fun fetch(): AuthenticationToken? = try {
        val nonceBytes = ByteArray(24).also { SecureRandom().nextBytes(it) }
        val nonce = Base64.encodeToString(nonceBytes, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        val request = IntegrityTokenRequest.builder().setNonce(nonce).build()
        val response = IntegrityManagerFactory.create(context.applicationContext ?: context)
            .requestIntegrityToken(request)
            .await()
        AuthenticationToken(response.token(), System.currentTimeMillis() + VALIDITY_MILLIS)
    } catch (e: Exception) {
        if (e is kotlinx.coroutines.CancellationException) throw e
        null
    }

    companion object {
        /** How long one integrity token is reused before a new one is requested. */
        const val VALIDITY_MILLIS = 5 * 60 * 1000L
    }
}
