/*
 * Wrapper that turns a suspending server call into a CustomResult, mapping failures to app error
 * codes.
 */
package app.util

import ixvelio.app.remove.network.model.CustomResult
import java.io.IOException
import kotlinx.coroutines.CancellationException
import org.json.JSONObject
import retrofit2.HttpException

/** App error code: the server could not process the request. */
private const val ERROR_PROCESSING_FAILED = 1400

/** App error code: the server is down (any 5xx answer). */
private const val ERROR_SERVER_OUTAGE = 1500

/** App error code: no connection to the server. */
private const val ERROR_NO_NETWORK = 1600

/**
 * Runs one server call and turns its outcome into a [CustomResult] instead of an exception.
 * An HTTP error answer keeps its status and Retry-After; a 4xx body's `error_code` (when it
 * has one) becomes the app error code.
 */
suspend fun <T> safeApiCall(call: suspend () -> T): CustomResult<T> =
    try {
        CustomResult.Success(call())
    } catch (e: CancellationException) {
        // Rethrown so cancellation still stops the coroutine; the Exception branch below would
        // otherwise swallow it.
        throw e
    } catch (e: HttpException) {
        val status = e.code()
        val response = e.response()
        // Only whole seconds count: " 30 " gives 30, while an HTTP date gives null.
        val retryAfter = response?.headers()?.get("Retry-After")?.trim()?.toLongOrNull()
        val code = if (status >= 500) {
            ERROR_SERVER_OUTAGE
        } else {
            val body = try {
                response?.errorBody()?.string()
            } catch (io: IOException) {
                null
            }
            // For example, a 422 body {"error_code":1302} gives 1302; no body, non-JSON, a missing
            // key or 0 gives 1400.
            body?.let { runCatching { JSONObject(it).optInt("error_code", 0) }.getOrNull() }
                ?.takeIf { it != 0 } ?: ERROR_PROCESSING_FAILED
        }
        CustomResult.Error(code, status, retryAfter)
    } catch (e: IOException) {
        // HttpException is not an IOException, so only connection and timeout failures land here.
        CustomResult.Error(ERROR_NO_NETWORK)
    } catch (e: Exception) {
        // Anything else, such as a parse failure inside the call, reads as 1400.
        CustomResult.Error(ERROR_PROCESSING_FAILED)
    }
