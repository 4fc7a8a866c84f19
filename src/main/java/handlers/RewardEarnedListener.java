package handlers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import app.menu.ShareHelper;

import com.torrebex.banglaukti.Story.StoryFullScreen;

import story.StoryRewardedAdLoadCallback;

/**
 * The rewarded ad's reward listener (owner: the load callback), and the story pager's touch target
 * (owner: the story screen).
 */
public final class RewardEarnedListener implements OnUserEarnedRewardListener {
    public final Object owner;

    public RewardEarnedListener(Object owner) {
        this.owner = owner;
    }

    /** Adds the reward to the coins, stores them and shows the new count. */
    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        // The owner must be the load callback here. The story screen's instance of this class
        // would throw ClassCastException.
        StoryFullScreen screen = ((StoryRewardedAdLoadCallback) owner).screen;
        StoryFullScreen.coins += rewardItem.getAmount();
        // Saved so the next open of the story screen reads the new total. apply() writes in the
        // background.
        screen.getSharedPreferences("totalCoin", Context.MODE_PRIVATE).edit().putInt("totalCoin", StoryFullScreen.coins).apply();
        screen.coinText.setText(ShareHelper.toBanglaNumber(screen, StoryFullScreen.coins));
    }
}
