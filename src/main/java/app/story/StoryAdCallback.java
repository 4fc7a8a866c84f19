/*
 * Ad callback for the story list. Once an interstitial is dismissed or fails to show, it clears
 * InterstitialAdShow's ad and allows another load. It then opens the story at the stored position
 * through the fragment's openStory. Only a dismissal moves LAST_AD_SHOW to the current time plus
 * SKIP_TIME; a failed show leaves it as it was.
 */
package app.story;

import android.util.Log;

import com.torrebex.banglaukti.Ads.InterstitialAdShow;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class StoryAdCallback extends FullScreenContentCallback {
    public final StoryListFragment fragment;
    public final int position;

    public StoryAdCallback(StoryListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d("TAG", "Ad dismissed fullscreen content.");
        InterstitialAdShow.mInterstitialAd = null;
        InterstitialAdShow.canLoad = true;
        InterstitialAdShow.LAST_AD_SHOW = System.currentTimeMillis() + InterstitialAdShow.SKIP_TIME;
        fragment.openStory(position);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.e("TAG", "Ad failed to show fullscreen content.");
        InterstitialAdShow.mInterstitialAd = null;
        InterstitialAdShow.canLoad = true;
        fragment.openStory(position);
    }
}
