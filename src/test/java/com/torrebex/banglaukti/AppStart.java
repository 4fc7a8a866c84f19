/*
 * Drives the app's launch under Robolectric with native graphics on a fixed 411x891dp screen. The
 * splash activity is built and idled, its background copy thread is joined, and the activity it
 * asked to start is then built from the recorded intent. Each screen reached is drawn, saved as a
 * PNG under target/screens and reported with a one-line summary on standard output.
 */
package com.torrebex.banglaukti;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.torrebex.banglaukti.MainActivity.MainActivity;
import com.torrebex.banglaukti.MainActivity.Quotes.QuotesFragment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The app's start on its host (Robolectric), run by the README's start command: the launcher
 * screen runs through to the main screen; each screen reached gets a line and a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class AppStart {

    /**
     * Queued work on the main looper runs only when the test idles it, so each hand-off between
     * screens needs a call here.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Draws the window's decor view, so the activity must already be laid out; the file is named
     * after the activity's simple class name, so a second capture of the same class overwrites the
     * first.
     */
    private static void screen(Activity activity, String line) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap picture = AppTestBase.drawn(root);
        File png = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(activity.getClass().getSimpleName() + ": " + line + " (" + png + ")");
    }

    @Test
    public void start() throws Exception {
        // Robolectric decodes no sound, so every data source reports a 500 ms length with no
        // preparation delay, letting the screens create their players.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
        System.out.println("JSON base URL: " + System.getProperty("banglaukti.baseUrl"));
        AppOpenScreen splash = Robolectric.buildActivity(AppOpenScreen.class).setup().get();
        idle();
        screen(splash, "copying " + new QuoteResources(splash).quotes.size() + " quotes");
        // Waits for the splash's copy thread to finish, so that the idle after it runs whatever
        // that thread left queued for the main thread.
        splash.thread.join();
        idle();

        // The shadow records the started intent instead of acting on it, so the main activity is
        // built from that intent by hand.
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TextView promotion = main.findViewById(R.id.tv_promote_app);
        // Polls at most 300 times, sleeping 10 ms each round, while the promotion text is empty
        // and its row still visible; the loop stops early once text arrives or the row is hidden.
        for (int i = 0; i < 300 && promotion.getText().length() == 0 && main.findViewById(R.id.ll_promote).getVisibility() == View.VISIBLE; i++) {
            idle();
            Thread.sleep(10);
        }
        idle();
        screen(main, main.tabLayout.getTabCount() + " tabs, " + QuotesFragment.adapter.getItemCount()
                + " categories on the first, promotion: " + promotion.getText());
    }
}
