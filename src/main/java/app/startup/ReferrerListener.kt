/*
 * Listener that reads the install referrer once the client connects. It passes the referrer to
 * device registration, or an empty string on any failure.
 */
package app.startup

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import ixvelio.app.remove.IxveLioApplication

/**
 * Install-referrer callbacks of the start-up check (kind 0 is the only kind the app creates).
 * When the client connects, the install referrer is read and the device is registered with it;
 * when the service is missing or the setup fails, it is registered with an empty referrer, so
 * the check does not run again. The connection is closed once the referrer was read.
 */
class ReferrerListener(
    private val application: IxveLioApplication,
    private val kind: Int,
) : InstallReferrerStateListener {

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        val client = application.referrerClient
        // Any other response code, such as SERVICE_UNAVAILABLE or FEATURE_NOT_SUPPORTED, skips the
        // read.
        val referrer = if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                // The read can throw, for example RemoteException if the service dies; a null
                // referrer also becomes empty.
                client.installReferrer.installReferrer.orEmpty()
            } catch (e: Exception) {
                ""
            }
        } else {
            ""
        }
        // runCatching keeps a failure to close from stopping the registration below.
        runCatching { client.endConnection() }
        application.registerDevice(referrer)
    }

    override fun onInstallReferrerServiceDisconnected() {
        // Nothing to retry: a device not registered yet is registered on the next start.
    }
}
