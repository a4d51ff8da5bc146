/*
 * Listener for the consent form closing; it ignores the form error and does nothing else.
 */
package settings;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class SettingCallback implements ConsentForm.OnConsentFormDismissedListener {
    @Override
    public void onConsentFormDismissed(FormError formError) {
        // No follow-up action.
    }
}
