/*
 * Keeps at most one loaded interstitial in static state shared by every activity, and shows it
 * when the user goes back. loadInterstitialAds starts a load only when all four conditions hold:
 * consent allows ads, the stored remote flag is on, the cooldown has passed, and no load is
 * pending or held. showBackInterstitialAds shows the held ad; without one it finishes the activity
 * at once.
 */
package com.torrebex.banglaukti.Ads;

import android.app.Activity;

import com.torrebex.banglaukti.MainActivity.MainActivity;
import com.torrebex.banglaukti.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAdShow {
    public static InterstitialAd mInterstitialAd;
    /**
     * Earliest epoch-millisecond time after which a load may start. Dismissal sets it to now plus
     * SKIP_TIME, and its initial 0 allows loading right away.
     */
    public static long LAST_AD_SHOW;
    /**
     * Three minutes: 3 * 60 * 1000 = 180000 ms of cooldown after an ad is dismissed.
     */
    public static int SKIP_TIME = 3 * (60 * 1000);
    /**
     * Cleared while a load is pending or an ad is held. It is set again only when a load fails or
     * the ad is dismissed or fails to show, which blocks overlapping loads.
     */
    public static boolean canLoad = true;


    public static void loadInterstitialAds(Activity activity) {

        StoreAdData adData = new StoreAdData(activity);
        if (MainActivity.canRequestAds && adData.getLoadInterstitial() && System.currentTimeMillis() > LAST_AD_SHOW && canLoad) {
            canLoad = false;
            AdRequest adRequest = new AdRequest.Builder().build();
            String adId = activity.getResources().getString(R.string.InterstitialID);
            InterstitialAd.load(activity, adId, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {

                    mInterstitialAd = interstitialAd;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    mInterstitialAd = null;
                    canLoad = true;
                }
            });
        }

    }

    public static void showBackInterstitialAds(Activity activity) {
        if (mInterstitialAd != null) {

            mInterstitialAd.show(activity);
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    mInterstitialAd = null;
                    canLoad = true;
                    LAST_AD_SHOW = System.currentTimeMillis() + SKIP_TIME;
                    activity.finish();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    mInterstitialAd = null;
                    canLoad = true;
                }

            });

        } else {
            activity.finish();
        }
    }
}
