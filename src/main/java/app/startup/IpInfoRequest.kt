/*
 * Requests IP details through analyticsLazy, running the call inside safeApiCall.
 */
package app.startup

import app.util.safeApiCall
import ixvelio.app.remove.IxveLioApplication

internal suspend fun IxveLioApplication.IpInfoRequest() = safeApiCall {
    analyticsLazy.value.getIpInfo()
}
