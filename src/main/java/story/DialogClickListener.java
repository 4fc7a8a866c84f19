/*
 * Handles the two buttons of the watch-ad dialog that StoryClickListener builds. Type 0 closes the
 * dialog and resumes the story timer. Any other type closes it and, when ads may be requested,
 * shows a loading dialog and loads a rewarded ad whose result goes to StoryRewardedAdLoadCallback.
 */
package story;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.torrebex.banglaukti.MainActivity.MainActivity;
import com.torrebex.banglaukti.R;
import com.torrebex.banglaukti.Story.StoryFullScreen;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class DialogClickListener implements View.OnClickListener {

    public final int type;
    public final StoryFullScreen screen;
    public final Dialog dialog;

    public DialogClickListener(StoryFullScreen screen, Dialog dialog, int type) {
        this.type = type;
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                screen.soundManager.playSound(R.raw.button_click_1);
                dialog.dismiss();
                // Restarts the timer that StoryClickListener stopped when it opened the dialog.
                screen.startTimer();
                break;
            default:
                screen.soundManager.playSound(R.raw.button_click_1);
                dialog.dismiss();

                // When ads can't be requested, the dialog just closes and startTimer isn't called
                // on this path.
                if (MainActivity.canRequestAds) {
                    // Must be assigned before RewardedAd.load, because StoryRewardedAdLoadCallback
                    // dismisses screen.loadingDialog on both success and failure.
                    screen.loadingDialog = new Dialog(screen);
                    screen.loadingDialog.setContentView(R.layout.layout_dialog_customize);
                    screen.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    screen.loadingDialog.show();

                    AdRequest adRequest = new AdRequest.Builder().build();

                    RewardedAd.load(screen, screen.getResources().getString(R.string.reward_ad_id), adRequest, new StoryRewardedAdLoadCallback(screen));
                }
        }
    }
}
