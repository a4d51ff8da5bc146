package app.network

import app.util.safeApiCall as runSafeApiCall
import ixvelio.app.remove.network.model.CustomResult

/**
 * Object form of [app.util.safeApiCall] under the names its callers use
 * (NetworkRequests.safeCall / execute / safeApiCall, ApiCaller.safeCall).
 */
object NetworkRequests {
    suspend fun <T> safeCall(call: suspend () -> T): CustomResult<T> = runSafeApiCall(call)

    suspend fun <T> execute(call: suspend () -> T): CustomResult<T> = runSafeApiCall(call)

    suspend fun <T> safeApiCall(call: suspend () -> T): CustomResult<T> = runSafeApiCall(call)

    /** Sends the device info that [request] holds, as a safe call. */
    suspend fun submitDeviceInfo(request: app.purchase.SubmitDeviceInfoLambda): CustomResult<Unit> =
        runSafeApiCall { request.invoke() }
}
