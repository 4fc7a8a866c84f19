/*
 * Runs the User Messaging Platform consent flow and starts the Mobile Ads SDK once ads may be
 * requested. setGDPR asks for a consent info update. On success, showConsentForm loads and shows
 * the form if required, and its callback calls initializeMobileAdsSdk when canRequestAds is true.
 * That method sets MainActivity.canRequestAds and, on its first call per GDPR instance,
 * initializes the SDK, whose completion loads an interstitial. showConsentForm reads
 * consentInformation, so it depends on setGDPR having assigned it first.
 */
package com.torrebex.banglaukti.Ads;

import android.app.Activity;
import android.util.Log;

import com.torrebex.banglaukti.MainActivity.MainActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.concurrent.atomic.AtomicBoolean;

public class GDPR {

    private final Activity activity;
    private ConsentInformation consentInformation;

    /**
     * Makes SDK initialization run once per GDPR instance even if initializeMobileAdsSdk is
     * reached again.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

    public static void logConsentRequestError(FormError error) {
        Log.w("GDPR", "Consent request error: " + error.getErrorCode() + ": " + error.getMessage());
    }

    public static void showConsentForm(GDPR gdpr) {

        UserMessagingPlatform.loadAndShowConsentFormIfRequired(gdpr.activity, formError -> {

            if (formError != null) {
                Log.w("GDPR", "Consent form error: " + formError.getErrorCode() + ": " + formError.getMessage());
            }
            // Checked even after a form error, so ads can still start when earlier consent already
            // allows them.
            if (gdpr.consentInformation.canRequestAds()) {
                gdpr.initializeMobileAdsSdk();
            }
        });
    }

    public GDPR(Activity activity) {
        this.activity = activity;
    }

    private void initializeMobileAdsSdk() {
        // Set before the once-only guard, so every call with consent keeps the flag true for
        // InterstitialAdShow's load check.
        MainActivity.canRequestAds = true;
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }

        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                InterstitialAdShow.loadInterstitialAds(activity);
            }
        });
    }

    public void setGDPR() {
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(activity)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .addTestDeviceHashedId("YOUR_DEVICE_HASHED_ID")
                .build();
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                () -> showConsentForm(this),
                GDPR::logConsentRequestError);
    }

}
