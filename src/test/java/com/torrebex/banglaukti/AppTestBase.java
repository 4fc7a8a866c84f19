package com.torrebex.banglaukti;

import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.torrebex.banglaukti.Ads.InterstitialAdShow;

import database.QuoteDatabaseHelper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;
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
        splash.quoteDatabase = new QuoteDatabaseHelper(RuntimeEnvironment.getApplication());
        splash.quoteResources = new QuoteResources(RuntimeEnvironment.getApplication());
        splash.sqLiteDatabase = splash.quoteDatabase.getWritableDatabase();
        splash.new BackgroundThread().run();
    }

    /** The receivers registered for connectivity changes. */
    protected static List<BroadcastReceiver> connectivityReceivers() {
        return shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** The text of the app's latest custom toast. */
    protected static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** How many cursors (and their windows) that the named class opened are still open. */
    protected static long unclosedFrom(Class<?> opener) {
        return ShadowCloseGuard.getErrors().stream()
                .filter(site -> Arrays.stream(site.getStackTrace()).anyMatch(call -> call.getClassName().equals(opener.getName())))
                .count();
    }

    /** The JPEG that the app saves under Pictures/<app name>. */
    protected static File savedFile(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Bangla Ukti/" + name + ".jpeg");
    }

    /** A JPEG that the app saved, decoded (real pixels need native graphics). */
    protected static Bitmap savedPicture(String name) throws IOException {
        byte[] jpeg = Files.readAllBytes(savedFile(name).toPath());
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    /** The view as the screen draws it. */
    protected static Bitmap drawn(View view) {
        Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(picture));
        return picture;
    }

    protected static boolean near(int pixel, int color) {
        return close(pixel, color, 40);
    }

    private static boolean close(int pixel, int color, int tolerance) {
        return Math.abs(Color.red(pixel) - Color.red(color)) < tolerance && Math.abs(Color.green(pixel) - Color.green(color)) < tolerance
                && Math.abs(Color.blue(pixel) - Color.blue(color)) < tolerance;
    }

    /**
     * Whether the picture of the captured layout has a pixel of the colour where the part stands;
     * loosely, as JPEG blurs the colour of thin text into its background.
     */
    protected static boolean shows(Bitmap picture, View captured, View part, int color) {
        int[] from = new int[2];
        int[] at = new int[2];
        captured.getLocationInWindow(from);
        part.getLocationInWindow(at);
        int[] pixels = new int[part.getWidth() * part.getHeight()];
        picture.getPixels(pixels, 0, part.getWidth(), at[0] - from[0], at[1] - from[1], part.getWidth(), part.getHeight());
        for (int pixel : pixels) {
            if (close(pixel, color, 90)) return true;
        }
        return false;
    }
}
