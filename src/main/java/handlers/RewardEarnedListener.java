package handlers;

import android.content.Context;

import androidx.annotation.NonNull;

import android.support.v4.media.session.a_2;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import story.RewardedAdLoadCallback2;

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
        com.torrebex.banglaukti.Story.StoryFullScreen screen = ((RewardedAdLoadCallback2) owner).screen;
        a_2.e += rewardItem.getAmount();
        screen.getSharedPreferences("totalCoin", Context.MODE_PRIVATE).edit().putInt("totalCoin", a_2.e).apply();
        screen.coinText.setText(a_2.d(screen, a_2.e));
    }
}
