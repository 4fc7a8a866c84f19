/*
 * Tests the full-screen quote pager in its two modes, chosen by the activity extra. Code 1 pages
 * through one category, and code 2 pages through the favourites, which are first made by clicking
 * hearts on the category list. Page view holders are reached through ViewPager2's inner
 * RecyclerView. After each click the test checks the in-memory lists, table main and
 * favorite_table, then the saved or wallpaper bitmaps drawn with native graphics.
 */
package com.torrebex.banglaukti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.menu.SoundManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.lang.reflect.Field;
import java.util.List;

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
public class FullScreenTest extends AppTestBase {

    /**
     * With code 1 the categoryText extra names the category; with code 2 the tests pass null for
     * it.
     */
    static AppFullScreen open(String category, int activity) {
        AppFullScreen screen = Robolectric.buildActivity(AppFullScreen.class,
                new Intent().putExtra("categoryText", category).putExtra("activity", activity)).setup().get();
        idle();
        return screen;
    }

    static QuoteViewHolder page(AppFullScreen screen, int position) {
        // ViewPager2 keeps its pages in a RecyclerView that is its first child, so page holders
        // are found there; a page that is not attached gives null.
        RecyclerView pages = (RecyclerView) screen.viewPager.getChildAt(0);
        return (QuoteViewHolder) pages.findViewHolderForAdapterPosition(position);
    }

    /** Favourites made the way a reader makes them: the heart of a quote row. */
    static void favorite(String category, int... rows) {
        CategoryQuota screen = CategoryQuotaTest.open(category);
        // Each favourite goes through a row's heart, so table main and favorite_table both change
        // the same way they do for a reader.
        for (int row : rows) CategoryQuotaTest.row(screen, row).firstRow.performClick();
    }

    @Test
    public void theCategoryPagerShowsOnePageAQuoteAndFollowsThePage() {
        copyQuotes();
        AppFullScreen screen = open("Bibidho Vabna", 1);
        // Bibidho Vabna holds four quotes, one page each.
        assertEquals(4, screen.viewPager.getAdapter().getItemCount());
        assertEquals("Bibidho Vabna", screen.categoryTitle.getText().toString());
        QuoteViewHolder first = page(screen, 0);
        assertEquals("Bibidho Vabna: sample quote 1", first.quoteText.getText().toString());
        assertEquals(View.VISIBLE, screen.animationLayout.getVisibility());

        screen.viewPager.setCurrentItem(1, false);
        idle();
        QuoteViewHolder second = page(screen, 1);
        assertEquals("Bibidho Vabna: sample quote 2", second.quoteText.getText().toString());
        assertEquals("© Author B", second.authorText.getText().toString());
        // The hint layout must not overlap the second page's quote or author, compared in window
        // coordinates.
        Rect hint = inWindow(screen.animationLayout);
        assertFalse(Rect.intersects(hint, inWindow(second.quoteText)) || Rect.intersects(hint, inWindow(second.authorText)));

        int before = screen.quotaOffset;
        second.quoteImage.performClick();
        // The image click steps quotaOffset through the icons and wraps around: it becomes (before
        // mod icon count) + 1, so with five icons an offset of 5 becomes 1 and an offset of 2
        // becomes 3.
        assertEquals((before % screen.quoteResources.iconIds.length) + 1, screen.quotaOffset);

        // copyLayout toggles the favourite of the current page, which here is page 1. It writes
        // favoriteFlags, table main and favorite_table, and the count text shows the new total in
        // Bengali digits.
        screen.copyLayout.performClick();
        assertEquals("true", screen.favoriteFlags.get(1));
        Cursor row = screen.quoteDatabase.getReadableDatabase().rawQuery("SELECT * FROM main WHERE qnique = ?", new String[]{(String) screen.uniqueIds.get(1)});
        row.moveToFirst();
        assertEquals("true", row.getString(1));
        assertEquals(1, screen.favoriteDatabase.getReadableDatabase().rawQuery("SELECT * FROM favorite_table", null).getCount());
        assertEquals("১", screen.countText.getText().toString());
        screen.viewPager.setCurrentItem(2, false);
        idle();
        // The heart icon follows the current page: page 2 is not a favourite, while page 1 is.
        assertEquals(R.drawable.non_wishlist, shadowOf(screen.shareIcon.getDrawable()).getCreatedFromResId());
        screen.viewPager.setCurrentItem(1, false);
        idle();
        assertEquals(R.drawable.wishlist, shadowOf(screen.shareIcon.getDrawable()).getCreatedFromResId());

        // shareLayout opens the category list for the category of the current page.
        screen.shareLayout.performClick();
        Intent category = shadowOf(screen).getNextStartedActivity();
        assertEquals(CategoryQuota.class.getName(), category.getComponent().getClassName());
        assertEquals("Bibidho Vabna", category.getStringExtra("categoryText"));
    }

    /**
     * Window coordinates let views in different parents be tested for overlap.
     */
    private static Rect inWindow(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** A saved or wallpaper picture shows the page's quote on the page's background, without the bars. */
    private static void showsThePage(Bitmap picture, AppFullScreen screen, int pageColor) {
        // Both the point a third of the way down and the one 5 px from the bottom edge must be
        // page background, so no bar is drawn at the bottom.
        assertTrue(near(picture.getPixel(5, picture.getHeight() / 3), pageColor));
        assertTrue(near(picture.getPixel(5, picture.getHeight() - 5), pageColor));
        // The quote's place is measured from topLayout, so this check holds only if the picture is
        // laid out like topLayout.
        assertTrue(shows(picture, screen.topLayout, page(screen, 0).quoteText, Color.WHITE));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void reportSaveDownloadAndBack() throws Exception {
        copyQuotes();
        AppFullScreen screen = open("Gaan", 1);
        screen.reportLayout.performClick();
        // The report goes through a chooser whose inner intent is a SENDTO that carries the quote
        // text.
        Intent report = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, report.getAction());
        assertEquals("Gaan: sample quote 1", report.getStringExtra(Intent.EXTRA_TEXT));

        screen.saveLayout.performClick();
        assertNotNull(shadowOf(screen).getLastRequestedPermission());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SoundManager.getStoragePermission());
        screen.saveLayout.performClick();
        String key = (String) screen.uniqueIds.get(0);
        // The page colour is sampled from topLayout as it is drawn now, at the same point
        // showsThePage checks, so the check holds whatever background the page picked.
        int pageColor = drawn(screen.topLayout).getPixel(5, screen.topLayout.getHeight() / 3);
        showsThePage(savedPicture(key), screen, pageColor);
        assertEquals(View.VISIBLE, screen.listLayout.getVisibility());

        screen.downloadLayout.performClick();
        BottomSheetDialog confirm = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        // The sheet's exit button confirms the wallpaper. The toast and the system wallpaper
        // bitmap show it was set, and the sheet closes.
        confirm.findViewById(R.id.exit).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.download_success), toastText());
        showsThePage(shadowOf(WallpaperManager.getInstance(screen)).getBitmap(WallpaperManager.FLAG_SYSTEM), screen, pageColor);
        assertEquals(false, confirm.isShowing());

        // Back from a category pager reopens that category's list and finishes this screen.
        screen.getOnBackPressedDispatcher().onBackPressed();
        Intent back = shadowOf(screen).getNextStartedActivity();
        assertEquals(CategoryQuota.class.getName(), back.getComponent().getClassName());
        assertEquals("Gaan", back.getStringExtra("categoryText"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theFavouritesPagerFollowsEachPagesCategoryAndDropsAnUnfavouritedQuote() {
        copyQuotes();
        // Page 0 ends up holding the Gaan quote, favourited last, and page 1 one of the Bani Satti
        // quotes.
        favorite("Bani Satti", 0, 2);
        favorite("Gaan", 1);
        AppFullScreen screen = open(null, 2);
        assertEquals(3, screen.viewPager.getAdapter().getItemCount());
        screen.viewPager.setCurrentItem(1, false);
        idle();
        assertEquals("Bani Satti", screen.categoryTitle.getText().toString());
        screen.viewPager.setCurrentItem(0, false);
        idle();
        assertEquals("Gaan", screen.categoryTitle.getText().toString());

        // Unfavouriting on the favourites pager removes that page. The Gaan page goes, the lists
        // shrink to two with Bani Satti first, and favorite_table keeps two rows.
        screen.copyLayout.performClick();
        idle();
        assertEquals(2, screen.quoteTexts.size());
        assertEquals(2, screen.categoryList.size());
        assertEquals("Bani Satti", screen.categoryList.get(0));
        assertEquals(2, screen.favoriteDatabase.getReadableDatabase().rawQuery("SELECT * FROM favorite_table", null).getCount());

        // Two more unfavourites empty the pager, which then shows its empty state.
        screen.copyLayout.performClick();
        idle();
        screen.copyLayout.performClick();
        idle();
        assertEquals(0, screen.viewPager.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.emptyStateLayout.getVisibility());

        // Back from the favourites pager goes to UserFavorite.
        screen.getOnBackPressedDispatcher().onBackPressed();
        Intent back = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserFavorite.class.getName(), back.getComponent().getClassName());
    }

    @Test
    public void rebindingAPageDropsItsAuthorAndAddsNeitherACursorNorAPageCallback() throws Exception {
        copyQuotes();
        AppFullScreen screen = open("Bibidho Vabna", 1);
        screen.viewPager.setCurrentItem(1, false);
        idle();
        QuoteViewHolder authored = page(screen, 1);
        assertEquals(View.VISIBLE, authored.authorText.getVisibility());
        // Position 0 has no author, so rebinding the authored holder to it must hide the author
        // view. The rebind to position 2 only adds binds for the cursor and callback checks that
        // follow.
        screen.viewPager.getAdapter().onBindViewHolder(authored, 0);
        assertEquals(View.GONE, authored.authorText.getVisibility());
        screen.viewPager.getAdapter().onBindViewHolder(authored, 2);

        // Counts cursors opened from QuotePagerAdapter that Robolectric's CloseGuard still reports
        // as open after all the binds.
        assertEquals(0, unclosedFrom(QuotePagerAdapter.class));
        // Reads ViewPager2's private callback list by reflection, so the check depends on those
        // field names. Exactly one page-change callback must be registered, so binding pages must
        // not add more.
        Field external = ViewPager2.class.getDeclaredField("mExternalPageChangeCallbacks");
        external.setAccessible(true);
        Field callbacks = external.getType().getDeclaredField("mCallbacks");
        callbacks.setAccessible(true);
        assertEquals(1, ((List<?>) callbacks.get(external.get(screen.viewPager))).size());
    }

    @Test
    public void anEmptyFavouritesPagerShowsTheEmptyState() {
        // Without copyQuotes nothing is favourited, so the favourites pager opens empty: the empty
        // state is visible and the list invisible.
        AppFullScreen screen = open(null, 2);
        assertEquals(View.VISIBLE, screen.emptyStateLayout.getVisibility());
        assertEquals(View.INVISIBLE, screen.listLayout.getVisibility());
    }
}
