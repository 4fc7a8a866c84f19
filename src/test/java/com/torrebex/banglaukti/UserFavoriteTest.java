/*
 * Robolectric tests of the UserFavorite screen, opened with "categoryText" and "activity" extras.
 * Favourites are made through FullScreenTest.favorite after copyQuotes(), and rows are read
 * through their FavoriteViewHolder. The tests cover newest-first listing with a Bengali count,
 * rebinding a recycled row, unregistering the connectivity receiver, the empty state, deleting
 * with the quote table kept in step, each row action, and where back leads, which depends on the
 * static MainActivity.favoritesFromDrawer.
 */
package com.torrebex.banglaukti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import app.menu.SoundManager;

import com.torrebex.banglaukti.MainActivity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class UserFavoriteTest extends AppTestBase {

    static UserFavorite open(String category, int activity) {
        UserFavorite screen = Robolectric.buildActivity(UserFavorite.class,
                new Intent().putExtra("categoryText", category).putExtra("activity", activity)).setup().get();
        idle();
        return screen;
    }

    static FavoriteViewHolder row(UserFavorite screen, int position) {
        // findViewHolderForAdapterPosition gives null for a position not laid out, so only rows
        // the screen has laid out can be read.
        return (FavoriteViewHolder) screen.recyclerView.findViewHolderForAdapterPosition(position);
    }

    /** Two favourites of Bani Satti, then one of Gaan, listed from Gaan's share menu. */
    private static UserFavorite threeFavouritesFromTwoCategories() {
        copyQuotes();
        FullScreenTest.favorite("Bani Satti", 0, 2);
        // Gaan is favourited last, so it is the newest and heads the list.
        FullScreenTest.favorite("Gaan", 1);
        return open("Gaan", 2);
    }

    @Test
    public void favouritesShowNewestFirstWithTheirCountAndCategories() {
        UserFavorite screen = threeFavouritesFromTwoCategories();
        assertEquals(3, screen.adapter.getItemCount());
        // "৩" is three in Bengali digits, one per favourite.
        assertEquals("৩", screen.countFavorite.getText().toString());
        FavoriteViewHolder newest = row(screen, 0);
        assertEquals("Gaan: sample quote 2", newest.titleText.getText().toString());
        assertEquals("Author B", newest.subtitleText.getText().toString());
        assertEquals("Gaan", newest.categoryText.getText().toString());
        assertEquals("Bani Satti", row(screen, 1).categoryText.getText().toString());
        assertEquals(View.GONE, screen.noQuotation.getVisibility());
    }

    @Test
    public void aRecycledFavouriteRowDropsTheAuthorOfTheQuoteItShowedBefore() {
        UserFavorite screen = threeFavouritesFromTwoCategories();
        FavoriteViewHolder authored = row(screen, 0);
        assertEquals(View.VISIBLE, authored.subtitleText.getVisibility());
        // Position 1's quote has no author, so rebinding the authored holder to it must hide the
        // subtitle rather than keep the old author.
        screen.adapter.onBindViewHolder(authored, 1);
        assertEquals(View.GONE, authored.subtitleText.getVisibility());
    }

    @Test
    public void closingTheScreenUnregistersItsConnectivityReceiver() {
        ActivityController<UserFavorite> screen = Robolectric.buildActivity(UserFavorite.class).setup();
        // setup() registers the receiver; the pause, stop and destroy below must remove it.
        assertFalse(connectivityReceivers().isEmpty());
        screen.pause().stop().destroy();
        assertTrue(connectivityReceivers().isEmpty());
    }

    @Test
    public void noFavouritesShowsTheEmptyState() {
        // With no favourites the list is empty, noQuotation shows and the count reads "০", zero.
        UserFavorite screen = open(null, 1);
        assertEquals(View.VISIBLE, screen.noQuotation.getVisibility());
        assertEquals("০", screen.countFavorite.getText().toString());
    }

    @Test
    public void deletingAFavouriteClearsItsFlagAndKeepsTheOtherRowsInStep() {
        UserFavorite screen = threeFavouritesFromTwoCategories();
        // Deleting the newest, Gaan, row leaves two rows, with categoryList in step and
        // favorite_table down to two.
        row(screen, 0).leftContainer.performClick();
        idle();
        assertEquals(2, screen.adapter.getItemCount());
        assertEquals(2, screen.categoryList.size());
        assertEquals("Bani Satti", screen.categoryList.get(0));
        assertEquals(2, screen.favoriteDatabase.getReadableDatabase().rawQuery("SELECT * FROM favorite_table", null).getCount());
        // The quota column holds quote and author joined by '*'; column 1 of that row, its
        // favourite flag, must be back to "false".
        Cursor flag = screen.quoteDatabase.getReadableDatabase().rawQuery("SELECT * FROM main WHERE quota = ?", new String[]{"Gaan: sample quote 2*Author B"});
        flag.moveToFirst();
        assertEquals("false", flag.getString(1));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SoundManager.getStoragePermission());
        // rightContainer saves the row's picture under the row's key; shareRow then makes
        // shareHelper use that same key as its file name.
        row(screen, 1).rightContainer.performClick();
        assertTrue(savedFile(screen.keyList.get(1)).length() > 0);
        row(screen, 1).shareRow.performClick();
        assertEquals(screen.keyList.get(1), screen.shareHelper.fileName);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void rowActionsOpenTheCategoryChangeTheBackgroundCopyShareAndSave() throws Exception {
        copyQuotes();
        FullScreenTest.favorite("Bani Satti", 1);
        UserFavorite screen = open(null, 1);
        FavoriteViewHolder row = row(screen, 0);

        // A background click must change defaultCount.
        int before = screen.defaultCount;
        row.backgroundImage.performClick();
        assertNotEquals(before, screen.defaultCount);

        // Clicking favoriteRow copies "quote — author" to the clipboard; the popup's share-text
        // option sends the same text through a chooser.
        row.favoriteRow.performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Bani Satti: sample quote 2 — Author B", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        row.shareRow.performClick();
        CategoryQuotaTest.latestPopup().getContentView().findViewById(R.id.popup_share_text).performClick();
        Intent shared = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Bani Satti: sample quote 2 — Author B", shared.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SoundManager.getStoragePermission());
        // quoteText stays invisible on screen before and after the save, yet the saved picture
        // keeps the background colour at (5, 5) and must pass the shows() checks in white for both
        // title and quote.
        assertEquals(View.INVISIBLE, row.quoteText.getVisibility());
        int background = drawn(row.popupLayout).getPixel(5, 5);
        row.rightContainer.performClick();
        assertEquals(View.INVISIBLE, row.quoteText.getVisibility());
        Bitmap saved = savedPicture("img-4");
        assertTrue(near(saved.getPixel(5, 5), background));
        assertTrue(shows(saved, row.popupLayout, row.titleText, Color.WHITE));
        assertTrue(shows(saved, row.popupLayout, row.quoteText, Color.WHITE));

        // scrollToTopButton opens CategoryQuota for the row's category and finishes this screen.
        row.scrollToTopButton.performClick();
        Intent category = shadowOf(screen).getNextStartedActivity();
        assertEquals(CategoryQuota.class.getName(), category.getComponent().getClassName());
        assertEquals("Bani Satti", category.getStringExtra("categoryText"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theShareMenuOpensThePagerAndBackReturnsToTheCategory() {
        copyQuotes();
        FullScreenTest.favorite("Gaan", 0);
        UserFavorite screen = open("Gaan", 2);
        // Opened with activity 2, the share menu hides favorites_group, and open_full_screen
        // starts AppFullScreen with activity 2.
        screen.share.performClick();
        View menu = CategoryQuotaTest.latestPopup().getContentView();
        assertEquals(View.GONE, menu.findViewById(R.id.favorites_group).getVisibility());
        menu.findViewById(R.id.open_full_screen).performClick();
        Intent pager = shadowOf(screen).getNextStartedActivity();
        assertEquals(AppFullScreen.class.getName(), pager.getComponent().getClassName());
        assertEquals(2, pager.getIntExtra("activity", 0));

        // favoritesFromDrawer is static, so each case sets it: false makes back go to
        // CategoryQuota for the category; true makes the back button just finish.
        MainActivity.favoritesFromDrawer = false;
        UserFavorite fromCategory = open("Gaan", 2);
        fromCategory.scrollTop.performClick();
        fromCategory.getOnBackPressedDispatcher().onBackPressed();
        Intent back = shadowOf(fromCategory).getNextStartedActivity();
        assertEquals(CategoryQuota.class.getName(), back.getComponent().getClassName());
        assertEquals("Gaan", back.getStringExtra("categoryText"));
        assertTrue(fromCategory.isFinishing());

        MainActivity.favoritesFromDrawer = true;
        UserFavorite fromDrawer = open(null, 1);
        fromDrawer.back.performClick();
        assertEquals(null, shadowOf(fromDrawer).getNextStartedActivity());
        assertTrue(fromDrawer.isFinishing());
    }
}
