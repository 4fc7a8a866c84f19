package com.torrebex.banglaukti;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.ads.MobileAds;
import com.torrebex.banglaukti.Ads.InterstitialAdShow;

import org.junit.Before;
import org.robolectric.shadows.ShadowMediaPlayer;

/** What every screen test needs: playable click sounds, no ad fill, fresh ad state. */
public abstract class AppTestBase {

    @Before
    public void setUpHost() {
        // Robolectric decodes no sound; give every raw sound a length so MediaPlayer.create works.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
        MobileAds.setFillForTests(false);
        InterstitialAdShow.mInterstitialAd = null;
        InterstitialAdShow.canLoad = true;
        InterstitialAdShow.LAST_AD_SHOW = 0;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
