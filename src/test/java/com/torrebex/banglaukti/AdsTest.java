/*
 * Robolectric tests of the interstitial and banner ad flow on a phone-sized screen. Each test sets
 * the shared static switches (consent, stored ad settings, test fill) before driving a screen,
 * then calls idle() so posted ad callbacks run. They check that the tapped action happens only
 * after the ad, and still happens when showing fails. The load gate is observed through
 * InterstitialAdShow's static canLoad, mInterstitialAd and LAST_AD_SHOW.
 */
package com.torrebex.banglaukti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.menu.ActionAdCallback;
import app.menu.MessageAdCallback;
import app.quotes.AdDismissCallback;
import app.quotes.QuoteListFragment;

import com.google.android.gms.ads.MobileAds;
import com.torrebex.banglaukti.Ads.InterstitialAdShow;
import com.torrebex.banglaukti.Ads.StoreAdData;
import com.torrebex.banglaukti.MainActivity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import story.AdFullScreenCallback;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AdsTest extends AppTestBase {

    /**
     * Turns the stored interstitial switch on and makes ad loads fill; consent is left to each
     * test.
     */
    private static void allowAds() {
        new StoreAdData(RuntimeEnvironment.getApplication()).setLoadInterstitial(true);
        MobileAds.setFillForTests(true);
    }

    /** An interstitial held, as after a filled load. */
    private static void loadAd(Activity activity) {
        // Consent is set first because without it no load starts. The assert stops the calling
        // test early if the load did not fill.
        MainActivity.canRequestAds = true;
        InterstitialAdShow.loadInterstitialAds(activity);
        idle();
        assertNotNull(InterstitialAdShow.mInterstitialAd);
    }

    /**
     * MainActivity started without consent must end up with it, with the first interstitial held
     * and canLoad false while that ad is held.
     */
    @Test
    public void consentStartsTheAdsAndTheFirstInterstitialLoads() {
        allowAds();
        MainActivity.canRequestAds = false;
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertTrue(MainActivity.canRequestAds);
        assertNotNull(InterstitialAdShow.mInterstitialAd);
        assertFalse(InterstitialAdShow.canLoad);
    }

    /**
     * Each guard is tried in turn and must leave canLoad true, meaning no load began: stored
     * switch off, then no consent, then LAST_AD_SHOW a minute ahead. Only with every guard open
     * does a load start, holding canLoad false until the unfilled load ends.
     */
    @Test
    public void anInterstitialLoadsOnlyAfterConsentWithTheSwitchOnAfterTheCooldownAndOneAtATime() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MobileAds.setFillForTests(true);
        MainActivity.canRequestAds = true;
        InterstitialAdShow.loadInterstitialAds(activity);
        assertTrue("switch off", InterstitialAdShow.canLoad);

        new StoreAdData(activity).setLoadInterstitial(true);
        MainActivity.canRequestAds = false;
        InterstitialAdShow.loadInterstitialAds(activity);
        assertTrue("no consent", InterstitialAdShow.canLoad);

        MainActivity.canRequestAds = true;
        InterstitialAdShow.LAST_AD_SHOW = System.currentTimeMillis() + 60000;
        InterstitialAdShow.loadInterstitialAds(activity);
        assertTrue("cooldown", InterstitialAdShow.canLoad);

        InterstitialAdShow.LAST_AD_SHOW = 0;
        MobileAds.setFillForTests(false);
        InterstitialAdShow.loadInterstitialAds(activity);
        assertFalse("one at a time", InterstitialAdShow.canLoad);
        idle();
        assertTrue("no fill frees the slot", InterstitialAdShow.canLoad);
        assertNull(InterstitialAdShow.mInterstitialAd);
    }

    /**
     * Back from a category with an ad held must not finish the screen before the ad's callbacks
     * run. After idle, the screen finishes, LAST_AD_SHOW lies in the future as the cooldown, and
     * the load slot is free again.
     */
    @Test
    public void backFromACategoryFinishesAfterTheAdAndStartsTheCooldown() {
        copyQuotes();
        allowAds();
        CategoryQuota screen = CategoryQuotaTest.open("Gaan");
        loadAd(screen);
        screen.back.performClick();
        assertFalse(screen.isFinishing());
        idle();
        assertTrue(screen.isFinishing());
        assertTrue(InterstitialAdShow.LAST_AD_SHOW > System.currentTimeMillis());
        assertTrue(InterstitialAdShow.canLoad);
    }

    /**
     * Tapping the first category row on the second tab starts nothing until idle runs the ad's
     * callbacks; only then does CategoryQuota open.
     */
    @Test
    public void theSecondTabOpensACategoryAfterTheAd() {
        allowAds();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.viewPager.setCurrentItem(1, false);
        idle();
        assertNotNull(InterstitialAdShow.mInterstitialAd);
        QuoteListFragment.recyclerView.getChildAt(0).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        idle();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(CategoryQuota.class.getName(), opened.getComponent().getClassName());
    }

    /**
     * Three flows each wait for the ad: the favourites entry of the share popup, back from the
     * full-screen pager, and the favourites screen's ad callback.
     */
    @Test
    public void theShareMenuAndThePagersContinueAfterTheAd() {
        copyQuotes();
        allowAds();
        CategoryQuota screen = CategoryQuotaTest.open("Gaan");
        loadAd(screen);
        screen.share.performClick();
        CategoryQuotaTest.latestPopup().getContentView().findViewById(R.id.open_favorites).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        idle();
        assertEquals(UserFavorite.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        AppFullScreen pager = FullScreenTest.open("Gaan", 1);
        // Clearing the cooldown set by the ad shown on the category screen lets the pager load a
        // fresh ad.
        InterstitialAdShow.LAST_AD_SHOW = 0;
        loadAd(pager);
        pager.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals(CategoryQuota.class.getName(), shadowOf(pager).getNextStartedActivity().getComponent().getClassName());

        UserFavorite favorites = UserFavoriteTest.open("Gaan", 2);
        MainActivity.favoritesFromDrawer = false;
        long cooldown = InterstitialAdShow.LAST_AD_SHOW;
        // A failed show must leave the cooldown untouched and still open the category screen.
        new AdFullScreenCallback(favorites, 2).onAdFailedToShowFullScreenContent(null);
        assertEquals(cooldown, InterstitialAdShow.LAST_AD_SHOW);
        assertEquals(CategoryQuota.class.getName(), shadowOf(favorites).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * With no ad held, each callback's failure path still starts the activity the user tapped and
     * leaves the load slot free.
     */
    @Test
    public void aShowThatFailsStillRunsTheTappedAction() {
        copyQuotes();
        CategoryQuota screen = CategoryQuotaTest.open("Gaan");
        new ActionAdCallback(screen.shareHelper, screen, 1, "Gaan").onAdFailedToShowFullScreenContent(null);
        assertEquals(AppFullScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        new MessageAdCallback(screen.shareHelper, screen, "Gaan").onAdFailedToShowFullScreenContent(null);
        assertEquals(UserFavorite.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(InterstitialAdShow.canLoad);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        new AdDismissCallback("Hitobunda", 0).onAdFailedToShowFullScreenContent(null);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(CategoryQuota.class.getName(), opened.getComponent().getClassName());
        assertEquals("Hitobunda", opened.getStringExtra("categoryText"));
    }

    /**
     * StubServer serves the story list. The test waits for all seven stories before loading an ad
     * and tapping the first story.
     */
    @Test
    public void aTappedStoryOpensAfterTheAd() throws Exception {
        allowAds();
        try (StubServer server = new StubServer()) {
            app.story.StoryListFragment tab = StoriesTest.storiesTab();
            StubServer.await(() -> tab.adapter.getItemCount() == 7);
            loadAd(tab.getActivity());
            tab.recyclerView.getChildAt(0).performClick();
            assertNull(shadowOf(tab.getActivity()).getNextStartedActivity());
            idle();
            assertEquals(com.torrebex.banglaukti.Story.StoryFullScreen.class.getName(),
                    shadowOf(tab.getActivity()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * Opening AppOpenScreen fetches the remote ad settings from the stub server. The test waits
     * until the skip time reaches 60000 ms, then checks that value and every switch were also
     * stored.
     */
    @Test
    public void theRemoteSwitchesAreStoredAndReadBack() throws Exception {
        try (StubServer server = new StubServer()) {
            Robolectric.buildActivity(AppOpenScreen.class).setup();
            StoreAdData stored = new StoreAdData(RuntimeEnvironment.getApplication());
            StubServer.await(() -> InterstitialAdShow.SKIP_TIME == 60000);
            assertEquals(60000, InterstitialAdShow.SKIP_TIME);
            assertEquals(60000, stored.getAdLoadTimer());
            assertTrue(stored.getLoadInterstitial());
            assertTrue(stored.getMainBanner());
            assertTrue(stored.getQuotesBanner());
            assertTrue(stored.getStoryBanner());
        }
    }

    /**
     * Each open builds a fresh category screen. The banner is visible when a load fills, and
     * hidden both on no fill and when consent is off.
     */
    @Test
    public void theCategoryBannerShowsOnLoadAndHidesOnNoFill() {
        copyQuotes();
        new StoreAdData(RuntimeEnvironment.getApplication()).setQuotesBanner(true);
        MainActivity.canRequestAds = true;
        MobileAds.setFillForTests(true);
        assertEquals(View.VISIBLE, CategoryQuotaTest.open("Gaan").findViewById(R.id.adView).getVisibility());
        MobileAds.setFillForTests(false);
        assertEquals(View.GONE, CategoryQuotaTest.open("Gaan").findViewById(R.id.adView).getVisibility());
        MainActivity.canRequestAds = false;
        assertEquals(View.GONE, CategoryQuotaTest.open("Gaan").findViewById(R.id.adView).getVisibility());
    }
}
