/*
 * Answers the ads setup's suspended wait when the consent update fails, so the setup never hangs
 * on a failed update.
 */
package consent

import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * A failed consent information update resumes the waiting ads setup with what the consent stored from an
 * earlier session allows, unless the setup has resumed already.
 */
class ConsentFailureListener(
    private val continuation: CancellableContinuation<Boolean>,
    private val consent: ConsentManager
) : ConsentInformation.OnConsentInfoUpdateFailureListener {

    override fun onConsentInfoUpdateFailure(formError: FormError) {
        // The isActive check skips a setup that has already resumed or been cancelled.
        if (continuation.isActive) continuation.resume(consent.consentInformation.canRequestAds())
    }
}
