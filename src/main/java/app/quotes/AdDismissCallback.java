/*
 * Ad callback that runs after an interstitial is dismissed or fails to show. In both cases it
 * clears the shared ad in InterstitialAdShow, allows another load, and then opens the given
 * category. Mode 0 opens the category through QuoteListFragment, and any other mode goes through
 * QuotesFragment. Only a dismissal moves LAST_AD_SHOW forward.
 */
package app.quotes;

import android.util.Log;

import com.torrebex.banglaukti.Ads.InterstitialAdShow;
import com.torrebex.banglaukti.MainActivity.Quotes.QuotesFragment;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdDismissCallback extends FullScreenContentCallback {
    public final String category;

    public AdDismissCallback(String category, int mode) {
        this.mode = mode;
        this.category = category;
    }
    /**
     * Chooses which fragment's static openCategory runs: 0 for QuoteListFragment, any other value
     * for QuotesFragment.
     */
    public final int mode ;

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (mode) {
            case 0:
                InterstitialAdShow.mInterstitialAd = null;
                InterstitialAdShow.canLoad = true;
                // Stores the current time in milliseconds plus SKIP_TIME, so the stamp lies
                // SKIP_TIME ahead of the moment of dismissal.
                InterstitialAdShow.LAST_AD_SHOW = System.currentTimeMillis() + InterstitialAdShow.SKIP_TIME;
                QuoteListFragment.openCategory(category);
                break;
            default:
                Log.d("TAG", "Ad dismissed fullscreen content.");
                InterstitialAdShow.mInterstitialAd = null;
                InterstitialAdShow.canLoad = true;
                InterstitialAdShow.LAST_AD_SHOW = System.currentTimeMillis() + InterstitialAdShow.SKIP_TIME;
                QuotesFragment.openCategory(category);
                break;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // On a failed show the ad state is reset and the category still opens; LAST_AD_SHOW is
        // left unchanged.
        switch (mode) {
            case 0:
                InterstitialAdShow.mInterstitialAd = null;
                InterstitialAdShow.canLoad = true;
                QuoteListFragment.openCategory(category);
                break;
            default:
                Log.e("TAG", "Ad failed to show fullscreen content.");
                InterstitialAdShow.mInterstitialAd = null;
                InterstitialAdShow.canLoad = true;
                QuotesFragment.openCategory(category);
                break;
        }
    }
}
