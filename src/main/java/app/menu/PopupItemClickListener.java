package app.menu;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.torrebex.banglaukti.Ads.InterstitialAdShow;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * kind 0 toggles the solid/random setting; any other kind opens the favourites, behind an ad if
 * one is loaded.
 */
public final class PopupItemClickListener implements View.OnClickListener {

    public final ShareHelper controller;

    public final PopupWindow popup;

    /**
     * For kind 0 this is a RecyclerView and data is its adapter; otherwise this is an Activity and
     * data is a String.
     */
    public final KeyEvent.Callback callback;
    public final Object data;
    public final int kind;

    public PopupItemClickListener(ShareHelper shareHelper, PopupWindow popupWindow, KeyEvent.Callback keyEventCallback, Object data, int kind) {
        this.kind = kind;
        this.controller = shareHelper;
        this.popup = popupWindow;
        this.callback = keyEventCallback;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Toggle the stored mode, then reattach the adapter to the list
                // The static flag flips first so the stored value matches it.
                ShareHelper.solidOrRandom = !ShareHelper.solidOrRandom;
                SoundManager soundManager = (SoundManager) this.controller.soundManager;
                Context context = soundManager.context;
                SharedPreferences sharedPreferences = context.getSharedPreferences("SOLID_OR_RANDOM", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putBoolean("SOLID_OR_RANDOM", ShareHelper.solidOrRandom);
                edit.apply();
                this.popup.dismiss();
                soundManager.playSound(2131886081);
                RecyclerView.Adapter imageListAdapter = (RecyclerView.Adapter) this.data;
                ((RecyclerView) this.callback).setAdapter(imageListAdapter);
                return;
            default:
                this.popup.dismiss();
                InterstitialAd mInterstitialAdFinish = InterstitialAdShow.mInterstitialAd;
                final Activity activity = (Activity) this.callback;
                final String str = (String) this.data;
                if (mInterstitialAdFinish != null) {
                    mInterstitialAdFinish.show(activity);
                    // Opening the favourites waits for the ad to be dismissed or to fail to show.
                    InterstitialAdShow.mInterstitialAd.setFullScreenContentCallback(new MessageAdCallback(this.controller, activity, str));
                    return;
                }
                this.controller.openFavorites(activity, str);
        }
    }
}
