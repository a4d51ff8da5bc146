/*
 * Holds the device fields and signature in order and forwards them, with the platform fixed to
 * "android", to the repository dispatcher's submitDeviceInfo when invoked.
 */
package app.purchase

import ixvelio.app.remove.repository.SubscriptionRepository

/**
 * Lambda to submit device info
 */
class SubmitDeviceInfoLambda(
    private val repository: SubscriptionRepository,
    private val deviceId: String, 
    private val uid: String, 
    private val country: String, 
    private val timestamp: Long, 
    private val phoneName: String, 
    private val osVersion: String, 
    private val appVersion: String, 
    private val lang2: Int, 
    private val signature: String
) {
    suspend fun invoke() = repository.dispatcher.submitDeviceInfo(
        deviceId,
        "android",
        uid,
        country,
        timestamp,
        phoneName,
        osVersion,
        appVersion,
        lang2,
        signature
    )
}
