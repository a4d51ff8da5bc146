// Stand-in for com.google.android.ump.ConsentForm of Google's User Messaging Platform (UMP consent SDK), which no
// registry here serves.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
