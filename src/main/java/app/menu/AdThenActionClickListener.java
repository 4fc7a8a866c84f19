package app.menu;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.torrebex.banglaukti.Ads.InterstitialAdShow;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Dismisses the popup, then runs performAction either right away or after an interstitial ad is
 * closed.
 */
public final class AdThenActionClickListener implements View.OnClickListener {

    public final ShareHelper controller;

    public final PopupWindow popup;

    public final Activity activity;

    public final int position;

    public final String message;

    public AdThenActionClickListener(ShareHelper controller, PopupWindow popupWindow, Activity activity, int i, String str) {
        this.controller = controller;
        this.popup = popupWindow;
        this.activity = activity;
        this.position = i;
        this.message = str;
    }

    @Override
    public final void onClick(View view) {
        final ShareHelper quotaTable = this.controller;
        // Forces a null check on the controller before any work is done.
        quotaTable.getClass();
        this.popup.dismiss();
        final Activity activity = this.activity;
        final int i = this.position;
        final String str = this.message;

        InterstitialAd mInterstitialAdFinish = InterstitialAdShow.mInterstitialAd;
        if (mInterstitialAdFinish != null) {
            mInterstitialAdFinish.show(activity);
            // The callback is set after show; performAction runs when the ad is dismissed or
            // fails to show.
            InterstitialAdShow.mInterstitialAd.setFullScreenContentCallback(new ActionAdCallback(quotaTable, activity, i, str));
            return;
        }
        // With no loaded ad the action runs at once.
        quotaTable.openFullScreen(activity, i, str);
    }
}
