/*
 * Handles the system back press for several screens, choosing the behaviour by a type code and
 * casting the stored target to match. The activity constructor registers the callback enabled. The
 * fragment-manager constructor starts it disabled with type 2, so it only takes effect once
 * something enables it. The types close the drawer or ask to exit, finish a screen, pop the
 * fragment back stack, or pass the press to an ad helper or the screen's own method.
 */
package widgets;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.FragmentManager;

import com.torrebex.banglaukti.Ads.InterstitialAdShow;
import com.torrebex.banglaukti.AppFullScreen;
import com.torrebex.banglaukti.CategoryQuota;
import com.torrebex.banglaukti.MainActivity.MainActivity;
import com.torrebex.banglaukti.Promote.PromoteActivity;
import com.torrebex.banglaukti.Story.StoryFullScreen;
import com.torrebex.banglaukti.UserFavorite;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import story.AdFullScreenCallback;

public final class BackPressedCallback extends OnBackPressedCallback {
    public final int type;
    public final Object target;
    @Override
    public final void handleOnBackPressed() {
        switch (type) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                // With the drawer open, back only closes it. With the drawer closed, an exit
                // dialog is built, and its exit and cancel buttons get MainDialogClickListener
                // actions 2 and 3.
                if (!activity.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    Dialog dialog = new Dialog(activity);
                    dialog.setContentView(2131558439);
                    // A transparent window background leaves only the inflated layout's own
                    // background visible.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();
                    TextView exitBtn = dialog.findViewById(2131362480);
                    TextView cancelBtn = dialog.findViewById(2131362219);
                    exitBtn.setOnClickListener(new MainDialogClickListener(activity, dialog, 2));
                    cancelBtn.setOnClickListener(new MainDialogClickListener(activity, dialog, 3));
                } else {
                    activity.drawerLayout.closeDrawer(GravityCompat.START);
                }
                break;
            }
            case 1:
                ((PromoteActivity) target).finish();
                break;
            case 2: {
                FragmentManager fragmentActivity = (FragmentManager) target;
                // Pending transactions are run first so the pop sees the current back stack.
                // popBackStackImmediate then pops synchronously.
                fragmentActivity.executePendingTransactions();
                fragmentActivity.popBackStackImmediate();
                break;
            }
            case 3:
                InterstitialAdShow.showBackInterstitialAds((StoryFullScreen) target);
                break;
            case 4: {
                // This follows the same pattern as the story list: a loaded interstitial is shown
                // with an AdFullScreenCallback of code 1 attached, and otherwise the category
                // screen opens directly.
                InterstitialAd mInterstitialAd = InterstitialAdShow.mInterstitialAd;
                AppFullScreen screen = (AppFullScreen) target;
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(screen);
                    InterstitialAdShow.mInterstitialAd.setFullScreenContentCallback(new AdFullScreenCallback(screen, 1));
                } else {
                    screen.openCategoryScreen();
                }
                break;
            }
            case 5:
                InterstitialAdShow.showBackInterstitialAds((CategoryQuota) target);
                break;
            default:
                ((UserFavorite) target).showAdThenOpen();
        }
    }

    /**
     * The callback is enabled from the start, so it catches back presses as soon as it is
     * registered.
     */
    public BackPressedCallback(Activity activity, int type) {
        super(true);
        this.type = type;
        this.target = activity;
    }

    /**
     * The callback is created disabled, so back presses pass through until setEnabled(true) is
     * called.
     */
    public BackPressedCallback(FragmentManager fragmentManager) {
        super(false);
        this.type = 2;
        this.target = fragmentManager;
    }
}
