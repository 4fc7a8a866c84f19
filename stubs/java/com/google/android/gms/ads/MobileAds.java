/* Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README): only what the app calls. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Initialisation completes at once (reported on the main looper). Every ad request answers "no fill"
 * until a test calls {@link #setFillForTests(boolean)}: nothing else can make an ad load.
 */
public class MobileAds {
    private static boolean fill;

    private MobileAds() {
    }

    /**
     * Context ignored; the status is empty, unlike the SDK's map of adapter states.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        post(() -> listener.onInitializationComplete(new InitializationStatus() {
        }));
    }

    /** For tests only: whether later ad requests are filled. */
    public static void setFillForTests(boolean fillRequests) {
        fill = fillRequests;
    }

    public static boolean isFilled() {
        return fill;
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
