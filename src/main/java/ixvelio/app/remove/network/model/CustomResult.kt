/*
 * Wraps each server call's outcome in a sealed type, so callers branch on Success or Error
 * exhaustively.
 */
package ixvelio.app.remove.network.model

/**
 * The outcome of one server call: [Success] with the parsed body, or [Error] with the app error
 * code (1400 processing failed, 1500 server outage, 1600 no network), the HTTP status when there
 * was one, and the Retry-After seconds a 429 carried.
 */
sealed class CustomResult<out T> {
    data class Success<out T>(val data: T) : CustomResult<T>()

    /**
     * Extends CustomResult<Nothing>, so through the out variance one Error fits any
     * CustomResult<T>. statusCode and retryAfter stay null when no such value came.
     */
    data class Error(
        val errorCode: Int,
        val statusCode: Int? = null,
        val retryAfter: Long? = null,
    ) : CustomResult<Nothing>()
}
