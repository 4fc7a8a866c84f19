/*
 * Robolectric tests of StoryFullScreen, the full-screen story pager. open() first lets the stories
 * tab fetch its seven stories from StubServer, filling the static StoryListFragment.stories, then
 * shuts the server and starts the screen at the page named by the "position" extra. advance()
 * moves the main looper's clock so timed page changes can be checked. The tests cover the
 * ten-second page timer and pausing on touch, coins spent on saving and sharing, and a rewarded ad
 * that grants a coin.
 */
package com.torrebex.banglaukti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import app.menu.SoundManager;
import app.story.StoryListFragment;

import com.google.android.gms.ads.MobileAds;
import com.torrebex.banglaukti.MainActivity.MainActivity;
import com.torrebex.banglaukti.Story.StoryFullScreen;

import story.ItemViewHolder;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StoryPagerTest extends AppTestBase {

    private static StoryFullScreen open(int position) throws Exception {
        try (StubServer server = new StubServer()) {
            StoryListFragment tab = StoriesTest.storiesTab();
            StubServer.await(() -> tab.adapter.getItemCount() == 7);
        }
        StoryFullScreen screen = Robolectric.buildActivity(StoryFullScreen.class,
                new Intent().putExtra("position", position)).setup().get();
        idle();
        return screen;
    }

    private static void coins(int count) {
        // commit() writes at once, so the count is stored before open() starts the screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("totalCoin", Context.MODE_PRIVATE).edit().putInt("totalCoin", count).commit();
    }

    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void eachPageRunsTenSecondsAndHoldingPauses() throws Exception {
        StoryFullScreen screen = open(2);
        assertEquals(7, screen.viewPager.getAdapter().getItemCount());
        assertEquals(2, screen.viewPager.getCurrentItem());
        // 4000 ms leaves page 2; 6100 ms more, 10100 in total, moves it to page 3.
        advance(4000);
        assertEquals(2, screen.viewPager.getCurrentItem());
        advance(6100);
        assertEquals(3, screen.viewPager.getCurrentItem());

        // The pager's child 0 is its RecyclerView; page 3's view receives the touch events.
        View page = ((RecyclerView) screen.viewPager.getChildAt(0)).getLayoutManager().findViewByPosition(3);
        long now = SystemClock.uptimeMillis();
        // Holding page 3 down for 20000 ms must not advance it; 10100 ms after the release it
        // moves on to page 4.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        advance(20000);
        assertEquals(3, screen.viewPager.getCurrentItem());
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        advance(10100);
        assertEquals(4, screen.viewPager.getCurrentItem());

        screen.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void savingAndSharingAStorySpendCoinsAndWriteTheImage() throws Exception {
        // Two coins: the save spends one and the share the other.
        coins(2);
        StoryFullScreen screen = open(0);
        // The coin count is shown in Bengali digits.
        assertEquals("২", screen.coinText.getText().toString());
        // Storage permission is granted so the save can write its file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SoundManager.getStoragePermission());

        screen.findViewById(R.id.save_story).performClick();
        advance(600);
        assertEquals(1, StoryFullScreen.coins);
        assertEquals("১", screen.coinText.getText().toString());
        String url = ((story.StoryItem) StoryListFragment.stories.get(0)).url;
        // The saved file is named after the story URL's last segment without its extension, e.g.
        // ".../s1.jpg" gives "s1".
        String name = url.substring(url.lastIndexOf('/') + 1, url.lastIndexOf('.'));
        assertTrue(savedFile(name).length() > 0);
        assertFalse(screen.loader.isShowing());

        screen.findViewById(R.id.share_story).performClick();
        advance(600);
        assertEquals(0, StoryFullScreen.coins);
        assertEquals(0, RuntimeEnvironment.getApplication().getSharedPreferences("totalCoin", 0).getInt("totalCoin", -1));
        // The started intent is a chooser whose EXTRA_INTENT is the actual image/jpeg share.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());

        // With no coins left the badge is visible; its centre colour is read from a native draw.
        View badge = badge(screen);
        assertEquals(View.VISIBLE, badge.getVisibility());
        int badgeColor = drawn(badge).getPixel(badge.getWidth() / 2, badge.getHeight() / 2);
        // A save at zero coins keeps the count at 0, must fail the shows() check for the badge's
        // colour in the saved picture, and leaves the badge visible.
        screen.findViewById(R.id.save_story).performClick();
        advance(600);
        assertEquals(0, StoryFullScreen.coins);
        assertFalse(shows(savedPicture(name), screen.viewPager, badge(screen), badgeColor));
        assertEquals(View.VISIBLE, badge(screen).getVisibility());
    }

    private static View badge(StoryFullScreen screen) {
        // Page 0's view holder, found through the pager's inner RecyclerView; null if that page is
        // not laid out.
        return ((ItemViewHolder) ((RecyclerView) screen.viewPager.getChildAt(0)).findViewHolderForAdapterPosition(0)).badge;
    }

    @Test
    public void aRewardedAdGrantsACoinThenTheDialogTellsTheWait() throws Exception {
        coins(0);
        // Both static switches are set before open(), so the screen may request ads and every ad
        // request is filled.
        MainActivity.canRequestAds = true;
        MobileAds.setFillForTests(true);
        StoryFullScreen screen = open(0);
        screen.findViewById(R.id.watch_ad).performClick();
        // The first click shows the watch_ad_to_next dialog; its OK shows the ad, and idle() runs
        // the posted ad callbacks that grant one coin and clear rewardedAd.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.watch_ad_to_next), ((TextView) dialog.findViewById(R.id.watchAdToNextText)).getText().toString());
        dialog.findViewById(R.id.watchAdToNextOk).performClick();
        idle();
        assertEquals(1, StoryFullScreen.coins);
        assertEquals("১", screen.coinText.getText().toString());
        assertEquals(null, screen.rewardedAd);

        screen.findViewById(R.id.watch_ad).performClick();
        TextView wait = ShadowDialog.getLatestDialog().findViewById(R.id.watchAdToNextText);
        // A second click right after shows a waiting message whose count, in Bengali digits, lies
        // between 50 and 69.
        assertTrue(wait.getText().toString(), wait.getText().toString().matches("অপেক্ষা করুন [৫৬][০-৯] সেকেন্ড"));
        // Dismissing the dialog leaves the page timer running: 10100 ms later the pager is one
        // page on.
        ShadowDialog.getLatestDialog().findViewById(R.id.watchAdToNextDismis).performClick();
        int page = screen.viewPager.getCurrentItem();
        advance(10100);
        assertEquals(page + 1, screen.viewPager.getCurrentItem());
    }
}
