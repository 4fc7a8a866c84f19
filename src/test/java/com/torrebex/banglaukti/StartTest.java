/*
 * Robolectric checks of the splash screen AppOpenScreen. The first lets its worker thread end,
 * then expects MainActivity to be started and the quote table to hold one row per bundled quote.
 * The second expects back to keep the splash open and show a toast.
 */
package com.torrebex.banglaukti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.torrebex.banglaukti.MainActivity.MainActivity;

import database.QuoteDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashCopiesEveryQuoteThenOpensTheMainScreen() throws Exception {
        AppOpenScreen splash = Robolectric.buildActivity(AppOpenScreen.class).setup().get();
        // Joining the worker thread first means anything it posted to the main looper is queued
        // before idle() runs it; without the join, the started-activity check could come back
        // null.
        splash.thread.join();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        QuoteResources bundled = new QuoteResources(splash);
        Cursor rows = new QuoteDatabaseHelper(splash).getQuotesBetween(0, bundled.quotes.size());
        assertEquals(bundled.quotes.size(), rows.getCount());
        rows.moveToLast();
        // With N bundled quotes the last row's column 2 must read "img-N", e.g. img-12 for 12
        // quotes, and column 1 holds "false" for a freshly copied quote.
        assertEquals("img-" + bundled.quotes.size(), rows.getString(2));
        assertEquals("false", rows.getString(1));
    }

    @Test
    public void backOnTheSplashOnlyShowsTheToast() throws Exception {
        AppOpenScreen splash = Robolectric.buildActivity(AppOpenScreen.class).setup().get();
        splash.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(splash.isFinishing());
        assertNotNull(ShadowToast.getLatestToast());
        // Joined here so the worker thread ends before the test returns.
        splash.thread.join();
    }
}
