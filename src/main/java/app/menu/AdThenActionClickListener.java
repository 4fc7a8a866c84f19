package app.menu;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.torrebex.banglaukti.Ads.InterstitialAdShow;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Dismisses the popup, then opens the full screen either right away or after an interstitial ad is
 * closed.
 */
public final class AdThenActionClickListener implements View.OnClickListener {

    public final ShareHelper controller;

    public final PopupWindow popup;

    public final Activity activity;

    public final int activityType;

    public final String categoryText;

    public AdThenActionClickListener(ShareHelper controller, PopupWindow popupWindow, Activity activity, int activityType, String categoryText) {
        this.controller = controller;
        this.popup = popupWindow;
        this.activity = activity;
        this.activityType = activityType;
        this.categoryText = categoryText;
    }

    @Override
    public final void onClick(View view) {
        this.popup.dismiss();
        InterstitialAd mInterstitialAdFinish = InterstitialAdShow.mInterstitialAd;
        if (mInterstitialAdFinish != null) {
            mInterstitialAdFinish.show(activity);
            // The callback is set after show; openFullScreen runs when the ad is dismissed or
            // fails to show.
            InterstitialAdShow.mInterstitialAd.setFullScreenContentCallback(new ActionAdCallback(controller, activity, activityType, categoryText));
            return;
        }
        // With no loaded ad the action runs at once.
        controller.openFullScreen(activity, activityType, categoryText);
    }
}
