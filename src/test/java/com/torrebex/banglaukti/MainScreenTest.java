/*
 * Robolectric tests that drive MainActivity on a fixed 411 by 891 dp screen: its three tabs,
 * search box, grid toggle, drawer menu, rating and exit dialogs, and the bottom promotion fed by a
 * StubServer. Most tests build the activity through start() and call idle() after each UI change
 * before checking the static adapters and recycler views that QuotesFragment and QuoteListFragment
 * expose. Started intents are read back one at a time from the Robolectric shadow and flattened by
 * target() into a single string. Each expectation is therefore either a class name or an action
 * followed by a data URI.
 */
package com.torrebex.banglaukti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quotes.QuoteListFragment;
import app.story.StoryListFragment;

import com.torrebex.banglaukti.MainActivity.MainActivity;
import com.torrebex.banglaukti.MainActivity.Quotes.QuotesFragment;
import com.torrebex.banglaukti.Promote.PromoteActivity;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MainScreenTest extends AppTestBase {

    /**
     * Creates, starts and resumes a MainActivity through Robolectric's setup(), then calls idle()
     * once before returning it, so every test that uses it begins from the same point.
     */
    private static MainActivity start() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return a;
    }

    /**
     * Turns an intent into one comparable string: the component class name for an explicit intent,
     * otherwise the action, a space and the data. A share chooser with no data gives
     * "android.intent.action.CHOOSER null", because string concatenation prints a null Uri as
     * null.
     */
    private static String target(Intent intent) {
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction() + " " + intent.getData();
    }

    @Test
    public void mainScreenJoinsTabsConsentReceiverAndBottomPromotion() throws Exception {
        // With the stub server running, startup wiring is checked: three tabs, the ad consent
        // flag, the item counts of both category lists, the stories fragment being attached and a
        // connectivity receiver registered on the application.
        try (StubServer server = new StubServer()) {
            MainActivity a = start();
            assertEquals(3, a.tabLayout.getTabCount());
            assertTrue(MainActivity.canRequestAds);
            // 44 and 41 are the unfiltered counts; the search test expects the same 44 again after
            // the box is cleared.
            assertEquals(44, QuotesFragment.adapter.getItemCount());
            assertEquals(41, QuoteListFragment.adapter.getItemCount());
            assertTrue(a.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof StoryListFragment));
            // The shadow application lists receivers matching an intent, so a non-empty list means
            // something registered for CONNECTIVITY_ACTION during startup.
            assertFalse(shadowOf(RuntimeEnvironment.getApplication())
                    .getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).isEmpty());

            TextView promotion = a.findViewById(R.id.tv_promote_app);
            // The promotion text arrives from the server asynchronously, so the test waits until
            // the view holds any text before comparing it.
            StubServer.await(() -> promotion.getText().length() > 0);
            assertEquals("Quote Diary: keep the quotes you like in one place", promotion.getText().toString());
            TextView button = a.findViewById(R.id.btn_promote_app);
            assertEquals("Install", button.getText().toString());
            // The install button starts a VIEW intent for the promoted app's link, read back as
            // the next started activity.
            button.performClick();
            assertEquals("android.intent.action.VIEW https://example.com/apps/quote-diary", target(shadowOf(a).getNextStartedActivity()));

            // The separate promote button opens PromoteActivity by class rather than a link.
            a.promoteButton.performClick();
            assertEquals(PromoteActivity.class.getName(), target(shadowOf(a).getNextStartedActivity()));
        }
    }

    @Test
    public void bottomPromotionHidesWhenTheServerIsDown() throws Exception {
        // The server is marked down before the activity starts, and the await condition keeps the
        // check from running before the failed request has been handled and the strip set to GONE.
        StubServer.down();
        MainActivity a = start();
        View promotion = a.findViewById(R.id.ll_promote);
        StubServer.await(() -> promotion.getVisibility() == View.GONE);
        assertEquals(View.GONE, promotion.getVisibility());
    }

    @Test
    public void leavingTheMainScreenBeforeTheServerAnswersUnregistersItsReceiversAndIgnoresTheAnswers() throws Exception {
        try (StubServer server = new StubServer()) {
            // The existing dispatcher is kept so held requests can still be answered from it once
            // the gate opens.
            Dispatcher files = server.server.getDispatcher();
            // A one-count latch holds every request on the server thread until the activity has
            // been destroyed; the five second limit on await lets a stuck test still end.
            CountDownLatch left = new CountDownLatch(1);
            server.server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                    left.await(5, TimeUnit.SECONDS);
                    return files.dispatch(request);
                }
            });
            // Built through the controller rather than start() so the test can drive pause, stop
            // and destroy itself.
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            idle();
            // Two connectivity receivers are registered while the screen is up, and destroying it
            // must leave none.
            assertEquals(2, connectivityReceivers().size());
            main.pause().stop().destroy();
            assertTrue(connectivityReceivers().isEmpty());

            // Releasing the latch lets the held requests answer only now, after the activity is
            // gone.
            left.countDown();
            // A hundred rounds of idle plus a 10 ms sleep, about one second, give the late answers
            // time to arrive and be handled with no activity left to show them.
            for (int i = 0; i < 100; i++) {
                idle();
                Thread.sleep(10);
            }
            // A count of two or more shows the requests begun before the screen closed were
            // actually sent.
            assertTrue(server.server.getRequestCount() >= 2);
        }
    }

    @Test
    public void searchFiltersTheCurrentTabAndShowsTheClearButtonWhileThereIsText() {
        // Search filters only the tab on screen: on the first tab "love" leaves one category and
        // an unmatched phrase leaves none, while the clear button is visible whenever the box
        // holds text.
        MainActivity a = start();
        a.searchBox.setText("love");
        idle();
        assertEquals(1, QuotesFragment.adapter.getItemCount());
        assertEquals(View.VISIBLE, a.clearButton.getVisibility());
        a.searchBox.setText("no such category");
        idle();
        assertEquals(0, QuotesFragment.adapter.getItemCount());

        // Clearing restores all 44 items and hides the button again.
        a.clearButton.performClick();
        idle();
        assertEquals(44, QuotesFragment.adapter.getItemCount());
        assertEquals(View.GONE, a.clearButton.getVisibility());

        // Smooth scrolling is off so the switch to the second tab is immediate; searching there
        // cuts QuoteListFragment to 5 while QuotesFragment keeps its full 44.
        a.viewPager.setCurrentItem(1, false);
        idle();
        a.searchBox.setText("quotes");
        idle();
        assertEquals(5, QuoteListFragment.adapter.getItemCount());
        assertEquals(44, QuotesFragment.adapter.getItemCount());
    }

    @Test
    public void gridToggleRebuildsBothListsAndIsRemembered() {
        MainActivity a = start();
        // The default layout is a two-column grid.
        assertEquals(2, ((GridLayoutManager) QuotesFragment.recyclerView.getLayoutManager()).getSpanCount());
        // One toggle turns both tab lists into a single column, sets the static gridMode to 1,
        // sets the second adapter's layoutType to 4 and saves 1 under GRID_OR_LIST in the
        // preference file of the same name.
        a.gridToggleButton.performClick();
        idle();
        assertEquals(1, MainActivity.gridMode);
        assertEquals(1, ((GridLayoutManager) QuotesFragment.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(1, ((GridLayoutManager) QuoteListFragment.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(4, QuoteListFragment.adapter.layoutType);
        // The fallback here, 2, and the one in the last check, 1, each differ from the expected
        // value, so these assertions can only pass if the value was really written.
        assertEquals(1, a.getSharedPreferences("GRID_OR_LIST", Context.MODE_PRIVATE).getInt("GRID_OR_LIST", 2));

        // A second activity reads the saved mode back, so the single column survives a restart;
        // toggling again flips the stored value to 2.
        MainActivity again = start();
        assertEquals(1, MainActivity.gridMode);
        assertEquals(1, ((GridLayoutManager) QuotesFragment.recyclerView.getLayoutManager()).getSpanCount());
        again.gridToggleButton.performClick();
        assertEquals(2, again.getSharedPreferences("GRID_OR_LIST", Context.MODE_PRIVATE).getInt("GRID_OR_LIST", 1));
    }

    @Test
    public void switchingToTheStoriesTabClearsTheSearchAndHidesThePromotion() {
        // A search is typed first so the tab change has something to undo: the third tab must
        // empty the box, restore the first list to 44 and hide both the promotion card and the
        // static ad container.
        MainActivity a = start();
        a.searchBox.setText("love");
        idle();
        a.viewPager.setCurrentItem(2, false);
        idle();
        assertEquals("", a.searchBox.getText().toString());
        assertEquals(44, QuotesFragment.adapter.getItemCount());
        assertEquals(View.GONE, MainActivity.promoteCard.getVisibility());
        assertEquals(View.GONE, MainActivity.adContainer.getVisibility());
        // Returning to the first tab brings the promotion card back; the ad container is not
        // checked here.
        a.viewPager.setCurrentItem(0, false);
        idle();
        assertEquals(View.VISIBLE, MainActivity.promoteCard.getVisibility());
    }

    @Test
    public void tappingACategoryInEitherTabOpensItsQuotes() {
        // Clicking a list row starts CategoryQuota with that category's label in the categoryText
        // extra, using row 2 of the first tab's list and row 0 of the second tab's list.
        MainActivity a = start();
        RecyclerView first = a.findViewById(R.id.recycler_view);
        first.getChildAt(2).performClick();
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals(CategoryQuota.class.getName(), target(opened));
        assertEquals("Bibidho Vabna", opened.getStringExtra("categoryText"));

        a.viewPager.setCurrentItem(1, false);
        idle();
        // After the switch, the second tab's list is reached through QuoteListFragment's static
        // recycler view.
        QuoteListFragment.recyclerView.getChildAt(0).performClick();
        opened = shadowOf(a).getNextStartedActivity();
        assertEquals(CategoryQuota.class.getName(), target(opened));
        assertEquals("Hitobunda", opened.getStringExtra("categoryText"));
    }

    @Test
    public void everyDrawerItemDoesItsJob() {
        MainActivity a = start();
        // Each row pairs a menu item's resource name with the target() string its click must
        // start: web, mail and store entries are VIEW intents with a URI, favourites and settings
        // start app classes, and share goes through a chooser with no data.
        String[][] expected = {
                {"nav_facebook", "android.intent.action.VIEW https://www.facebook.com/"},
                {"nav_favorite", UserFavorite.class.getName()},
                {"nav_feedback", "android.intent.action.VIEW mailto:support@app.example?&subject=Feedback%20for%20Bangla%20Ukti&body="},
                {"nav_instagram", "android.intent.action.VIEW https://www.instagram.com/"},
                {"nav_more_apps", "android.intent.action.VIEW https://play.google.com/store/apps/dev?id=0000000000000000000"},
                {"nav_privacy", "android.intent.action.VIEW https://example.com/privacy-policy"},
                {"nav_setting", AppSetting.class.getName()},
                {"nav_share", "android.intent.action.CHOOSER null"},
                {"nav_update", "android.intent.action.VIEW https://play.google.com/store/apps/details?id=com.torrebex.banglaukti"},
        };
        for (String[] item : expected) {
            // The drawer is reopened without animation before every item so each one is performed
            // from the same open state.
            a.drawerLayout.openDrawer(GravityCompat.START, false);
            // Looking the id up by name at run time lets the table stay plain strings;
            // performIdentifierAction returns true only when the item was handled, and the item
            // name doubles as the assertion message.
            int id = a.getResources().getIdentifier(item[0], "id", a.getPackageName());
            assertTrue(item[0], a.navigationView.getMenu().performIdentifierAction(id, 0));
            assertEquals(item[0], item[1], target(shadowOf(a).getNextStartedActivity()));
        }
        // About opens a dialog instead of an activity, and its rate button must close that dialog
        // and open the app's store page.
        a.navigationView.getMenu().performIdentifierAction(R.id.nav_about, 0);
        Dialog about = ShadowDialog.getLatestDialog();
        assertNotNull(about.findViewById(R.id.about_rate));
        about.findViewById(R.id.about_rate).performClick();
        assertFalse(about.isShowing());
        assertEquals("android.intent.action.VIEW https://play.google.com/store/apps/details?id=com.torrebex.banglaukti",
                target(shadowOf(a).getNextStartedActivity()));
    }

    @Test
    public void ratingDialogRatesOrClosesAndBackAsksBeforeExiting() {
        MainActivity a = start();
        // Later closes the rating dialog without starting anything, so the next started activity
        // is null.
        a.navigationView.getMenu().performIdentifierAction(R.id.nav_rate, 0);
        Dialog rating = ShadowDialog.getLatestDialog();
        rating.findViewById(R.id.btnLater).performClick();
        assertFalse(rating.isShowing());
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        // The static showRatingDialog opens a fresh dialog for the rate-now path, which both
        // closes it and opens the app's store page.
        MainActivity.showRatingDialog(a);
        rating = ShadowDialog.getLatestDialog();
        rating.findViewById(R.id.btnRateNow).performClick();
        assertFalse(rating.isShowing());
        assertEquals("android.intent.action.VIEW https://play.google.com/store/apps/details?id=com.torrebex.banglaukti",
                target(shadowOf(a).getNextStartedActivity()));

        // Back is pressed once with the drawer open; the test then closes the drawer itself, so
        // the dialog fetched after the next back press is the exit one.
        a.drawerLayout.openDrawer(GravityCompat.START, false);
        a.getOnBackPressedDispatcher().onBackPressed();
        a.drawerLayout.closeDrawer(GravityCompat.START, false);
        a.getOnBackPressedDispatcher().onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        // Cancel leaves the activity running; a third back press shows the dialog again and
        // confirm finishes the activity.
        exit.findViewById(R.id.exit_cancel).performClick();
        assertFalse(a.isFinishing());
        a.getOnBackPressedDispatcher().onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_confirm).performClick();
        assertTrue(a.isFinishing());
    }
}
