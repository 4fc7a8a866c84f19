/*
 * Ends an interstitial ad that was shown before the favourites open. Once the ad is gone or could
 * not be shown, it hands the stored activity and category text to openFavorites. Both paths empty
 * the static ad slot and set canLoad so a fresh ad may be loaded.
 */
package app.menu;

import android.app.Activity;
import android.util.Log;

import com.torrebex.banglaukti.Ads.InterstitialAdShow;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Same ad reset as ActionAdCallback, but it runs the deferred openFavorites.
 */
public final class MessageAdCallback extends FullScreenContentCallback {

    public final ShareHelper controller;

    public final Activity activity;

    public final String categoryText;

    public MessageAdCallback(ShareHelper shareHelper, Activity activity, String categoryText) {
        this.controller = shareHelper;
        this.activity = activity;
        this.categoryText = categoryText;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d("TAG", "Ad dismissed fullscreen content.");
        InterstitialAdShow.mInterstitialAd = null;
        InterstitialAdShow.canLoad = true;
        // Only dismissal pushes LAST_AD_SHOW forward to now plus SKIP_TIME; after a failed show
        // the earlier value stays.
        InterstitialAdShow.LAST_AD_SHOW = InterstitialAdShow.SKIP_TIME + System.currentTimeMillis();
        this.controller.openFavorites(this.activity, this.categoryText);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.e("TAG", "Ad failed to show fullscreen content.");
        InterstitialAdShow.mInterstitialAd = null;
        InterstitialAdShow.canLoad = true;
        this.controller.openFavorites(this.activity, this.categoryText);
    }
}
