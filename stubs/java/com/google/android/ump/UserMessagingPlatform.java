/* Stand-in for the User Messaging Platform (consent) SDK, which no registry here serves (see README): only what the app calls. */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

/** Consent is obtained at once: the update succeeds, no form is needed, and ads may be requested. */
public class UserMessagingPlatform {
    private static boolean consented;

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation() {
            // Ignores the parameters and never fails; the SDK may report a failure.
            public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                                 OnConsentInfoUpdateSuccessListener onSuccess,
                                                 OnConsentInfoUpdateFailureListener onFailure) {
                consented = true;
                onSuccess.onConsentInfoUpdateSuccess();
            }

            public boolean canRequestAds() {
                return consented;
            }
        };
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
