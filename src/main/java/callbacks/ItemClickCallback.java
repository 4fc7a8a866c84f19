/*
 * Handles a tap on a category row of the second tab. When an interstitial is held, it shows that
 * ad and gives it an AdDismissCallback carrying the category. Otherwise the category opens at once
 * through QuoteListFragment.
 */
package callbacks;

import app.quotes.AdDismissCallback;
import app.quotes.QuoteListFragment;

import com.torrebex.banglaukti.Ads.InterstitialAdShow;

import listeners.QuoteClickListener;

/**
 * Opens a category of the second tab, after the interstitial when one is loaded.
 */
public final class ItemClickCallback implements QuoteClickListener {
    public final int mode;

    public ItemClickCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public void onQuoteClick(String category) {
        // mInterstitialAd is shared static state, and null means no ad is loaded, so the tap goes
        // straight to the category.
        if (InterstitialAdShow.mInterstitialAd != null) {
            InterstitialAdShow.mInterstitialAd.show(QuoteListFragment.activity);
            InterstitialAdShow.mInterstitialAd.setFullScreenContentCallback(new AdDismissCallback(category, 0));
        } else {
            QuoteListFragment.openCategory(category);
        }
    }
}
