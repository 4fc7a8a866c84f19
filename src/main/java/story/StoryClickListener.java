/*
 * Handles the buttons of the full-screen story viewer, chosen by type. Type 0 pauses the story and
 * opens a non-cancellable dialog. The dialog either offers a rewarded ad or, while the cooldown
 * stored by AdFullScreenCallback hasn't passed, shows how long to wait. Types 1 and above check
 * the storage permission, spend one coin if any are left, mark the current page, show the loader
 * and then post a ShareRunnable whose type matches the branch. Without the permission, they only
 * request it.
 */
package story;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.menu.ShareHelper;
import app.menu.SoundManager;

import app.story.StoryAdapter;

import com.torrebex.banglaukti.R;
import com.torrebex.banglaukti.Story.StoryFullScreen;

public final class StoryClickListener implements View.OnClickListener {

    public final int type;
    public final StoryFullScreen screen;

    public StoryClickListener(StoryFullScreen screen, int type) {
        this.type = type;
        this.screen = screen;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                screen.soundManager.playSound(R.raw.button_click_1);
                Dialog dialog = new Dialog(screen);
                dialog.setContentView(R.layout.dialog_watch_ad_to_next);
                TextView text = dialog.findViewById(R.id.watchAdToNextText);
                // The dismiss button resumes the timer through DialogClickListener type 0; the OK
                // button gets a listener only when a reward is allowed.
                dialog.findViewById(R.id.watchAdToNextDismis).setOnClickListener(new DialogClickListener(screen, dialog, 0));
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setCancelable(false);
                dialog.show();
                long lastRewardTime = screen.getApplicationContext().getSharedPreferences("rewardLastShowTime", Context.MODE_PRIVATE)
                        .getLong("rewardLastShowTime", 0);
                long currentTime = System.currentTimeMillis();
                // The stored value is the next allowed time, not the last show time; when nothing
                // is stored it reads 0, so the first click always offers the ad.
                if (currentTime > lastRewardTime) {
                    text.setText(R.string.watch_ad_to_next);
                    dialog.findViewById(R.id.watchAdToNextOk).setOnClickListener(new DialogClickListener(screen, dialog, 1));
                } else {
                    // Converts the remaining milliseconds to whole seconds, truncating: 45600 ms
                    // left gives time 45, minutes 0 and seconds 45, so the seconds message is
                    // shown; 125000 ms would give 2 minutes, and the leftover seconds are dropped
                    // from the text.
                    int time = (int) ((lastRewardTime - currentTime) / 1000);
                    int minutes = time / 60;
                    int seconds = time % 60;
                    if(minutes>0){
                        String nextTime = ShareHelper.toBanglaNumber(screen.getApplicationContext(),minutes) + " মিনিট";
                        text.setText("অপেক্ষা করুন " + nextTime);
                    } else {
                        String nextTime = ShareHelper.toBanglaNumber(screen.getApplicationContext(),seconds) + " " + "সেকেন্ড";
                        text.setText("অপেক্ষা করুন " + nextTime);
                    }
                }
                // Runs after the dialog is shown, whichever message it carries.
                screen.stopTimer();
                break;
            case 1:
                screen.soundManager.playSound(2131886082);
                if (ContextCompat.checkSelfPermission(screen.getApplicationContext(), SoundManager.getStoragePermission()) == PackageManager.PERMISSION_GRANTED) {
                    // At zero coins the count is left unchanged, but the export below still goes
                    // ahead.
                    if (StoryFullScreen.coins > 0) {
                        // Pre-decrement updates the shared static count before it is shown and
                        // saved: 3 coins become 2, both on screen and in the totalCoin preference.
                        screen.coinText.setText(ShareHelper.toBanglaNumber(screen.getApplicationContext(),--StoryFullScreen.coins));
                        Context mContext = screen.getApplicationContext();
                        SharedPreferences sPref = mContext.getSharedPreferences("totalCoin", Context.MODE_PRIVATE);
                        SharedPreferences.Editor ed = sPref.edit();
                        ed.putInt("totalCoin", StoryFullScreen.coins);
                        ed.apply();
                    }
                    // Records the page being exported in the adapter's static field.
                    StoryAdapter.selectedPosition = screen.viewPager.getCurrentItem();
                    screen.loader.show();
                    // Posting the work, even with a 5 ms delay, lets this click handler return and
                    // the loader be shown before the export runs.
                    new Handler().postDelayed(new ShareRunnable(screen, 0), 5);
                } else {
                    // On denial the click only triggers the permission request; no coin is spent
                    // and nothing is posted.
                    SoundManager.requestStoragePermission(screen);
                }
                break;
            default:
                screen.soundManager.playSound(2131886082);
                if (ContextCompat.checkSelfPermission(screen.getApplicationContext(), SoundManager.getStoragePermission()) == PackageManager.PERMISSION_GRANTED) {
                    if (StoryFullScreen.coins > 0) {
                        screen.coinText.setText(ShareHelper.toBanglaNumber(screen.getApplicationContext(),--StoryFullScreen.coins));
                        Context mContext = screen.getApplicationContext();
                        SharedPreferences sPref = mContext.getSharedPreferences("totalCoin", Context.MODE_PRIVATE);
                        SharedPreferences.Editor ed = sPref.edit();
                        ed.putInt("totalCoin", StoryFullScreen.coins);
                        ed.apply();
                    }
                    StoryAdapter.selectedPosition = screen.viewPager.getCurrentItem();
                    screen.loader.show();
                    // Same steps as type 1, except the runnable is given type 1.
                    new Handler().postDelayed(new ShareRunnable(screen, 1), 5);
                } else {
                    SoundManager.requestStoragePermission(screen);
                }
        }
    }
}
