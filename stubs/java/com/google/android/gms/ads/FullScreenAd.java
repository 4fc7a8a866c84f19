/* Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README): only what the app calls. */
package com.google.android.gms.ads;

import android.app.Activity;

/** What an interstitial and a rewarded ad share: showing reports shown, then dismissed, on the main looper. */
public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Ignores the activity and displays nothing; dismissal follows at once.
     */
    protected void present(Activity activity, Runnable whileShown) {
        MobileAds.post(() -> {
            if (callback != null) callback.onAdShowedFullScreenContent();
            if (whileShown != null) whileShown.run();
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }

    protected static <T> void answer(AdLoadCallback<T> callback, T ad) {
        boolean filled = MobileAds.isFilled();
        MobileAds.post(() -> {
            if (filled) callback.onAdLoaded(ad);
            else callback.onAdFailedToLoad(LoadAdError.noFill());
        });
    }
}
