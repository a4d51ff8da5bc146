/*
 * Chains a successful update to the consent form, which is shown over activity, and answers the
 * wait from the form's completion.
 */
package consent

import android.app.Activity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * After a consent information update, shows the consent form when one is required and then resumes the
 * waiting ads setup with whether ads may be requested. The setup may have resumed already (ads were
 * allowed before the update), so a second answer is dropped.
 */
class ConsentUpdateListener(
    private val continuation: CancellableContinuation<Boolean>,
    private val consent: ConsentManager,
    private val activity: Activity
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {

    override fun onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) {
            // This runs when no form is needed, after the form is dismissed, or on a form error,
            // so every path answers the wait; canRequestAds then reflects the latest answers.
            if (continuation.isActive) continuation.resume(consent.consentInformation.canRequestAds())
        }
    }
}
