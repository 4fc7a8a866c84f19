/*
 * Reacts to a full-screen ad closing, failing to show or appearing, and the type given at
 * construction decides how target is cast: 0 expects a StoryRewardedAdLoadCallback, 1 an
 * AppFullScreen, and any other value a UserFavorite. Dismissal and show failure both drop the ad
 * reference. For the interstitial types they also clear the shared InterstitialAdShow ad, set
 * canLoad and then move the app on. Only dismissal pushes InterstitialAdShow.LAST_AD_SHOW forward.
 * When the ad shows, type 0 writes the next allowed reward time, which StoryClickListener reads
 * back from the same preferences file and key.
 */
package story;

import android.content.Context;
import android.content.SharedPreferences;

import com.torrebex.banglaukti.Ads.InterstitialAdShow;
import com.torrebex.banglaukti.AppFullScreen;
import com.torrebex.banglaukti.UserFavorite;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Full-screen ad callback: type 0 targets StoryRewardedAdLoadCallback, 1 targets AppFullScreen, any
 * other value targets UserFavorite.
 */
public final class AdFullScreenCallback extends FullScreenContentCallback {

    /**
     * Selects the branch in every callback; if type doesn't match target's class, the cast throws
     * ClassCastException when a callback fires.
     */
    public final int type;
    public final Object target;

    public AdFullScreenCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (type) {
            case 0:
                ((StoryRewardedAdLoadCallback) target).screen.rewardedAd = null;
                // Stores a future timestamp, now plus SKIP_TIME, rather than the moment the ad was
                // dismissed.
                InterstitialAdShow.LAST_AD_SHOW = System.currentTimeMillis() + InterstitialAdShow.SKIP_TIME;
                break;
            case 1:
                InterstitialAdShow.mInterstitialAd = null;
                InterstitialAdShow.canLoad = true;
                InterstitialAdShow.LAST_AD_SHOW = System.currentTimeMillis() + InterstitialAdShow.SKIP_TIME;
                ((AppFullScreen) target).openCategoryScreen();
                break;
            default:
                InterstitialAdShow.mInterstitialAd = null;
                InterstitialAdShow.canLoad = true;
                InterstitialAdShow.LAST_AD_SHOW = System.currentTimeMillis() + InterstitialAdShow.SKIP_TIME;
                ((UserFavorite) target).onBackImagePressed();
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // Follows the same steps as dismissal but leaves LAST_AD_SHOW unchanged; the user is still
        // sent on to the next screen.
        switch (type) {
            case 0:
                ((StoryRewardedAdLoadCallback) target).screen.rewardedAd = null;
                break;
            case 1:
                InterstitialAdShow.mInterstitialAd = null;
                InterstitialAdShow.canLoad = true;
                ((AppFullScreen) target).openCategoryScreen();
                break;
            default:
                InterstitialAdShow.mInterstitialAd = null;
                InterstitialAdShow.canLoad = true;
                ((UserFavorite) target).onBackImagePressed();
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        switch (type) {
            case 0:
                Context mContext = ((StoryRewardedAdLoadCallback) target).screen.getApplicationContext();
                // Sets the time one minute ahead: an ad shown at time T stores T + 60000, and
                // StoryClickListener offers no further reward until the clock passes that value.
                long nextAllowedTime = System.currentTimeMillis() + 60 * 1000;
                SharedPreferences sPref = mContext.getSharedPreferences("rewardLastShowTime", Context.MODE_PRIVATE);
                SharedPreferences.Editor ed = sPref.edit();
                ed.putLong("rewardLastShowTime", nextAllowedTime);
                ed.apply();
                break;
            default:
                super.onAdShowedFullScreenContent();
        }
    }
}
