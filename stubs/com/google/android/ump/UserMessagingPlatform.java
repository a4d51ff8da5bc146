// Stand-in for com.google.android.ump.UserMessagingPlatform of Google's User Messaging Platform (UMP consent SDK),
// which no registry here serves. There is no consent server here, so an update finds that this user needs no
// consent form (status NOT_REQUIRED, as for a user outside the regions that require one), after which ads may be
// requested; until the first update the status is UNKNOWN and ads may not be requested, as with the real SDK.
// Answers come on the main looper.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static ConsentInformation consentInformation;

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new Information();
        }
        return consentInformation;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
            final ConsentForm.OnConsentFormDismissedListener listener) {
        final ConsentInformation information = getConsentInformation(activity);
        post(new Runnable() {
            @Override
            public void run() {
                // No form is shown unless consent is required; a form is never required here.
                if (information.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                    listener.onConsentFormDismissed(new FormError(2, "No consent form is available."));
                } else {
                    listener.onConsentFormDismissed(null);
                }
            }
        });
    }

    /**
     * The privacy options form (the settings screen's "privacy options" row). Privacy options are
     * only required where consent is, which is never the case here, so the listener is told that
     * the form is not available, as the real SDK does for such users.
     */
    public static void showPrivacyOptionsForm(Activity activity,
            final ConsentForm.OnConsentFormDismissedListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onConsentFormDismissed(new FormError(3, "Privacy options form is not required."));
            }
        });
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static final class Information implements ConsentInformation {
        private volatile int consentStatus = ConsentStatus.UNKNOWN;

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                final OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
            // The parameters are ignored and onFailure is never called, whereas the UMP SDK calls
            // it when the update request fails.
            post(new Runnable() {
                @Override
                public void run() {
                    if (consentStatus != ConsentStatus.OBTAINED) {
                        consentStatus = ConsentStatus.NOT_REQUIRED;
                    }
                    onSuccess.onConsentInfoUpdateSuccess();
                }
            });
        }

        @Override
        public int getConsentStatus() {
            return consentStatus;
        }

        @Override
        public boolean canRequestAds() {
            return consentStatus == ConsentStatus.NOT_REQUIRED || consentStatus == ConsentStatus.OBTAINED;
        }

        @Override
        public boolean isConsentFormAvailable() {
            // Always false here, while the UMP SDK reports true when a form is ready for this
            // user.
            return false;
        }

        @Override
        public void reset() {
            consentStatus = ConsentStatus.UNKNOWN;
        }
    }
}
