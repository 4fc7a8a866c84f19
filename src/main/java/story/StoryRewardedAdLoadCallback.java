/*
 * Receives the result of the rewarded ad load started by DialogClickListener. On success it closes
 * the loading dialog, keeps the ad on the screen, shows it with a RewardEarnedListener and
 * attaches an AdFullScreenCallback of type 0. On failure it clears the ad, closes the dialog and
 * shows a warning toast.
 */
package story;

import handlers.RewardEarnedListener;

import android.widget.Toast;

import com.torrebex.banglaukti.R;
import com.torrebex.banglaukti.Story.StoryFullScreen;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import util.ToastUtil;

public final class StoryRewardedAdLoadCallback extends RewardedAdLoadCallback {

    public final StoryFullScreen screen;

    public StoryRewardedAdLoadCallback(StoryFullScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onAdLoaded(RewardedAd ad) {
        screen.loadingDialog.dismiss();
        screen.rewardedAd = ad;
        ad.show(screen, new RewardEarnedListener(this));
        // Type 0 makes the callback treat this object as its target and reach the screen through
        // its screen field.
        screen.rewardedAd.setFullScreenContentCallback(new AdFullScreenCallback(this, 0));
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        screen.rewardedAd = null;
        screen.loadingDialog.dismiss();
        ToastUtil.showToast(screen, R.drawable.ic_warning,R.string.store_app_update,Toast.LENGTH_LONG);
    }
}
