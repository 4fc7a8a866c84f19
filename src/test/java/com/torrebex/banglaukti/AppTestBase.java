package com.torrebex.banglaukti;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.torrebex.banglaukti.Ads.InterstitialAdShow;

import database.QuoteDatabaseHelper;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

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

    /** Table main filled as the splash screen fills it. */
    protected static void copyQuotes() {
        AppOpenScreen splash = Robolectric.buildActivity(AppOpenScreen.class).get();
        splash.mainSQLite = new QuoteDatabaseHelper(RuntimeEnvironment.getApplication());
        splash.dataCollection = new QuoteResources(RuntimeEnvironment.getApplication());
        splash.sqLiteDatabase = splash.mainSQLite.getWritableDatabase();
        splash.new BackgroundThread().run();
    }

    /** The text of the app's latest custom toast. */
    protected static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
