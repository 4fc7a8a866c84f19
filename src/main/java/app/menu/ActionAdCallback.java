/*
 * Ends an interstitial ad that was shown before opening the full screen, then opens it with the
 * activity, type and category text stored at construction. Both callbacks clear the static
 * InterstitialAdShow.mInterstitialAd and set canLoad, so the next ad can be loaded into that
 * shared slot. Only a dismissal updates LAST_AD_SHOW; a failed show leaves that timestamp as it
 * was.
 */
package app.menu;

import android.app.Activity;
import android.util.Log;

import com.torrebex.banglaukti.Ads.InterstitialAdShow;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * After the ad closes or fails to show, resets ad state and runs the deferred openFullScreen.
 */
public final class ActionAdCallback extends FullScreenContentCallback {

    public final ShareHelper controller;

    public final Activity activity;

    public final int activityType;

    public final String categoryText;

    public ActionAdCallback(ShareHelper shareHelper, Activity activity, int activityType, String categoryText) {
        this.controller = shareHelper;
        this.activity = activity;
        this.activityType = activityType;
        this.categoryText = categoryText;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d("TAG", "Ad dismissed fullscreen content.");
        InterstitialAdShow.mInterstitialAd = null;
        InterstitialAdShow.canLoad = true;
        // This stores a future moment, now plus SKIP_TIME, so code that reads LAST_AD_SHOW can
        // compare it with the clock to space ads apart.
        InterstitialAdShow.LAST_AD_SHOW = InterstitialAdShow.SKIP_TIME + System.currentTimeMillis();
        this.controller.openFullScreen(this.activity, this.activityType, this.categoryText);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.e("TAG", "Ad failed to show fullscreen content.");
        InterstitialAdShow.mInterstitialAd = null;
        InterstitialAdShow.canLoad = true;
        this.controller.openFullScreen(this.activity, this.activityType, this.categoryText);
    }
}
