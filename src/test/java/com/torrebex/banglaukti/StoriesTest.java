/*
 * Robolectric tests of the stories tab: StoryListFragment is hosted alone in a plain
 * FragmentActivity and fetches seven stories from StubServer. Fetch answers arrive on other
 * threads, so each test waits with StubServer.await and then asserts, because await gives up
 * without failing. The tests cover the fetch, a tapped row, retry after a failure, a cached list
 * shown at once then refreshed, a device with no mobile network info, and growth of the static
 * page size on scrolling.
 */
package com.torrebex.banglaukti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.story.StoryListFragment;

import com.torrebex.banglaukti.Story.StoryFullScreen;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StoriesTest extends AppTestBase {

    /** The stories tab on its own, in the activity that hosts it. */
    static StoryListFragment storiesTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StoryListFragment tab = new StoryListFragment();
        // commitNow adds the fragment synchronously, so its views exist before idle() runs and the
        // tab is returned.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        idle();
        return tab;
    }

    @Test
    public void theTabFetchesTheStoriesIntoTheTableAndOpensATappedOne() throws Exception {
        try (StubServer server = new StubServer()) {
            StoryListFragment tab = storiesTab();
            StubServer.await(() -> tab.adapter.getItemCount() == 7);
            assertEquals(7, tab.adapter.getItemCount());
            // The fetched stories are also stored, one row each, in the story table.
            assertEquals(7, tab.dbHelper.getReadableDatabase().rawQuery("SELECT * FROM story", null).getCount());
            assertEquals(View.GONE, tab.progressBar.getVisibility());

            // Child 1 is the second row, so the started intent must carry position 1.
            tab.recyclerView.getChildAt(1).performClick();
            Intent story = shadowOf(tab.getActivity()).getNextStartedActivity();
            assertEquals(StoryFullScreen.class.getName(), story.getComponent().getClassName());
            assertEquals(1, story.getIntExtra("position", -1));
        }
    }

    @Test
    public void aFailedFetchShowsRetryAndRetryFetchesAgain() throws Exception {
        // The base URL points at the dead address before the tab exists, so its first fetch fails.
        StubServer.down();
        StoryListFragment tab = storiesTab();
        StubServer.await(() -> tab.retryLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, tab.retryLayout.getVisibility());
        // The server starts only now and its constructor resets the base URL, so the retry reaches
        // it; retryLayout hides at the click, before any answer arrives.
        try (StubServer server = new StubServer()) {
            tab.getView().findViewById(R.id.retry).performClick();
            assertEquals(View.GONE, tab.retryLayout.getVisibility());
            StubServer.await(() -> tab.adapter.getItemCount() == 7);
            assertEquals(7, tab.adapter.getItemCount());
        }
    }

    @Test
    public void cachedStoriesShowAtOnceAndTheReloadCheckReplacesAStaleList() throws Exception {
        try (StubServer server = new StubServer()) {
            StoryListFragment first = storiesTab();
            StubServer.await(() -> first.adapter.getItemCount() == 7);
            // Dropping rows with _id above 5 leaves five cached stories, the count the offline tab
            // must show without waiting.
            first.dbHelper.getWritableDatabase().delete("story", "_id > ?", new String[]{"5"});

            // Kept because down() overwrites the property; setting it back lets the third tab
            // reach the still-running server, which refills the list to seven.
            String serverUrl = System.getProperty("banglaukti.baseUrl");
            StubServer.down();
            StoryListFragment offline = storiesTab();
            assertEquals(5, offline.adapter.getItemCount());

            System.setProperty("banglaukti.baseUrl", serverUrl);
            StoryListFragment cached = storiesTab();
            StubServer.await(() -> cached.adapter.getItemCount() == 7);
            assertEquals(7, cached.adapter.getItemCount());
            assertEquals(7, StoryListFragment.stories.size());
        }
    }

    @Test
    public void cachedStoriesLoadOnADeviceWithoutAMobileRadio() throws Exception {
        try (StubServer server = new StubServer()) {
            StoryListFragment first = storiesTab();
            StubServer.await(() -> first.adapter.getItemCount() == 7);
            ConnectivityManager network = (ConnectivityManager) first.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null entry for TYPE_MOBILE makes the device look like it has no mobile radio; the
            // cached seven must still load with retry hidden.
            shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
            StoryListFragment cached = storiesTab();
            assertEquals(7, cached.adapter.getItemCount());
            assertEquals(View.GONE, cached.retryLayout.getVisibility());
        }
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void scrollingToTheEndGrowsThePageByFive() throws Exception {
        try (StubServer server = new StubServer()) {
            StoryListFragment tab = storiesTab();
            StubServer.await(() -> tab.adapter.getItemCount() == 7);
            // pageSize is static; set to 4 after the load, one scroll to the end grows it by five
            // to 9, and a second scroll leaves it at 9.
            StoryListFragment.pageSize = 4;
            RecyclerView list = tab.recyclerView;
            list.scrollBy(0, 5000);
            idle();
            assertEquals(9, StoryListFragment.pageSize);
            list.scrollBy(0, 5000);
            idle();
            assertEquals(9, StoryListFragment.pageSize);
        }
    }
}
