/*
 * Tests the category list screen under Robolectric on a 411x891dp screen. Each test first fills
 * table main with copyQuotes, then opens the screen with a category name through open, which idles
 * so the rows are bound. Rows are reached through their view holders and clicked directly, and
 * popups, started intents, preferences and database rows are read back to check what each click
 * did. Static state such as ShareHelper.solidOrRandom and the ad fields is shared across tests,
 * and AppTestBase resets only the ad fields.
 */
package com.torrebex.banglaukti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.menu.ShareHelper;
import app.menu.SoundManager;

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
public class CategoryQuotaTest extends AppTestBase {

    /**
     * The category name travels in the categoryText extra; without the idle, rows read straight
     * after opening may not be bound yet.
     */
    static CategoryQuota open(String category) {
        CategoryQuota screen = Robolectric.buildActivity(CategoryQuota.class,
                new Intent().putExtra("categoryText", category)).setup().get();
        idle();
        return screen;
    }

    /**
     * Gives null for a position that is not attached to the list, such as one scrolled off the
     * screen.
     */
    static CategoryQuotaViewHolder row(CategoryQuota screen, int position) {
        return (CategoryQuotaViewHolder) screen.recyclerView.findViewHolderForAdapterPosition(position);
    }

    /**
     * Both the screen's share menu and each row's popup are found as the latest popup the
     * application shadow recorded.
     */
    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void aRecycledRowDropsTheAuthorOfTheQuoteItShowedBefore() {
        // The screen reads its quotes from table main, so the table has to be filled before the
        // screen opens.
        copyQuotes();
        CategoryQuota screen = open("Gaan");
        CategoryQuotaViewHolder authored = row(screen, 1);
        assertEquals("© Author B", authored.durationView.getText().toString());
        assertEquals(View.VISIBLE, authored.durationView.getVisibility());
        // Position 0 of this category is expected to have no author, so rebinding the holder that
        // showed Author B must hide the author view rather than keep the old text.
        screen.adapter.onBindViewHolder(authored, 0);
        assertEquals(View.GONE, authored.durationView.getVisibility());
    }

    @Test
    public void aCategoryListsExactlyItsSliceOfTheQuotes() {
        copyQuotes();
        // The quoteCount preference is on before the screen opens; the numbered titleView checks
        // below run with it set.
        app().getSharedPreferences("quoteCount", 0).edit().putBoolean("quoteCount", true).commit();
        CategoryQuota screen = open("Bani Satti");
        assertEquals("Bani Satti", screen.nameOfCategory.getText().toString());
        // A slice from 3 to 5 holding three rows means both ends are counted.
        assertEquals(3, screen.startValue);
        assertEquals(5, screen.endValue);
        assertEquals(3, screen.adapter.getItemCount());
        CategoryQuotaViewHolder second = row(screen, 1);
        assertEquals("Bani Satti: sample quote 2", second.subtitleView.getText().toString());
        assertEquals("© Author B", second.durationView.getText().toString());
        assertEquals("Bangla Ukti", second.labelView.getText().toString());
        // Position 1 is numbered with the Bengali digit two, so numbering starts at one.
        assertEquals("২", second.titleView.getText().toString());
        assertEquals(View.VISIBLE, second.titleView.getVisibility());

        CategoryQuota last = open("Ghura Kotha");
        QuoteResources bundled = new QuoteResources(app());
        // The last category's slice ends at the size of the bundled quote list, so it runs to the
        // end of the table.
        assertEquals(bundled.quotes.size(), last.endValue);
        assertEquals(2, last.adapter.getItemCount());
        assertEquals("Ghura Kotha: sample quote 1", row(last, 0).subtitleView.getText().toString());
    }

    @Test
    public void theRatingDialogComesOnlyAtTheListedVisits() {
        copyQuotes();
        // Starting the visit counter at 3 means the first open (to 4) shows no dialog and the
        // second (to 5) does, and the value is left at 5.
        new SoundManager(app()).setRatingValue(3);
        open("Gaan");
        assertNull(ShadowDialog.getLatestDialog());
        open("Gaan");
        assertNotNull(ShadowDialog.getLatestDialog());
        assertEquals(5, new SoundManager(app()).getRatingValue());
    }

    @Test
    public void backScrollToTopAndTheShareMenu() {
        copyQuotes();
        CategoryQuota screen = open("Bibidho Vabna");
        // Scrolling away from the top first gives the scroll-top button something to undo.
        screen.recyclerView.scrollToPosition(3);
        idle();
        screen.scrollTop.performClick();
        idle();
        assertEquals(0, ((LinearLayoutManager) screen.recyclerView.getLayoutManager()).findFirstVisibleItemPosition());

        screen.share.performClick();
        PopupWindow menu = latestPopup();
        // The colour-mode button sets the solid-or-random choice to false in both the static field
        // and the SOLID_OR_RANDOM preference, then closes the menu.
        menu.getContentView().findViewById(R.id.btn_color_mode).performClick();
        assertFalse(ShareHelper.solidOrRandom);
        assertFalse(app().getSharedPreferences("SOLID_OR_RANDOM", 0).getBoolean("SOLID_OR_RANDOM", true));
        assertFalse(menu.isShowing());

        screen.share.performClick();
        // Full screen opens with the category and activity code 1, and the favourites entry below
        // passes code 2; these are the codes FullScreenTest uses for its category and favourites
        // pagers.
        latestPopup().getContentView().findViewById(R.id.open_full_screen).performClick();
        Intent full = shadowOf(screen).getNextStartedActivity();
        assertEquals(AppFullScreen.class.getName(), full.getComponent().getClassName());
        assertEquals("Bibidho Vabna", full.getStringExtra("categoryText"));
        assertEquals(1, full.getIntExtra("activity", 0));
        assertTrue(screen.isFinishing());

        CategoryQuota other = open("Gaan");
        other.share.performClick();
        latestPopup().getContentView().findViewById(R.id.open_favorites).performClick();
        Intent favorites = shadowOf(other).getNextStartedActivity();
        assertEquals(UserFavorite.class.getName(), favorites.getComponent().getClassName());
        assertEquals(2, favorites.getIntExtra("activity", 0));

        CategoryQuota third = open("Gaan");
        third.back.performClick();
        assertTrue(third.isFinishing());
    }

    @Test
    public void theFavouriteToggleSetsTheFlagAndTheFavouriteRowBothWays() {
        copyQuotes();
        CategoryQuota screen = open("Bani Satti");
        CategoryQuotaViewHolder first = row(screen, 0);
        first.firstRow.performClick();
        // Quotes in table main are keyed by the qnique column, and the first Bani Satti row is
        // img-3, the start of its slice; column 1 holds the favourite flag as the text true or
        // false.
        Cursor main = screen.quoteDatabase.getReadableDatabase().rawQuery("SELECT * FROM main WHERE qnique = ?", new String[]{"img-3"});
        main.moveToFirst();
        assertEquals("true", main.getString(1));
        Cursor favorite = screen.favoriteDatabase.getReadableDatabase().rawQuery("SELECT * FROM favorite_table", null);
        assertEquals(1, favorite.getCount());
        favorite.moveToFirst();
        // favorite_table columns 2 to 5 hold the key, the quote text, the category and the image
        // resource written as a string, which for this row is imageIds[1].
        assertEquals("img-3", favorite.getString(2));
        assertEquals("Bani Satti: sample quote 1", favorite.getString(3));
        assertEquals("Bani Satti", favorite.getString(4));
        assertEquals(String.valueOf(SoundManager.imageIds[1]), favorite.getString(5));
        assertEquals(1, screen.favoriteCount);

        // A second click undoes both changes: the flag goes back to false, the favourite row is
        // deleted and the count returns to zero.
        first.firstRow.performClick();
        main = screen.quoteDatabase.getReadableDatabase().rawQuery("SELECT * FROM main WHERE qnique = ?", new String[]{"img-3"});
        main.moveToFirst();
        assertEquals("false", main.getString(1));
        assertEquals(0, screen.favoriteCount);
        assertEquals(0, screen.favoriteDatabase.getReadableDatabase().rawQuery("SELECT * FROM favorite_table", null).getCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void savingAQuoteImageAsksForThePermissionThenWritesTheRowAsShownWithTheWatermark() throws Exception {
        copyQuotes();
        CategoryQuota screen = open("Bani Satti");
        // Without the storage permission the first click only asks for it; the click made after
        // granting it writes the image.
        row(screen, 1).secondRow.performClick();
        assertNotNull(shadowOf(screen).getLastRequestedPermission());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SoundManager.getStoragePermission());
        CategoryQuotaViewHolder row = row(screen, 1);
        // The watermark label stays invisible in the list both before and after saving, yet it
        // must still appear in the saved JPEG.
        assertEquals(View.INVISIBLE, row.labelView.getVisibility());
        row.secondRow.performClick();
        assertEquals(View.INVISIBLE, row.labelView.getVisibility());
        // The second Bani Satti row is img-4, which also names the saved file.
        Bitmap picture = savedPicture("img-4");
        // Pixel (2, 2) falls in the row's top layout, so it must match that background colour
        // within the tolerance of near.
        assertTrue(near(picture.getPixel(2, 2), ((ColorDrawable) row.topLayout.getBackground()).getColor()));
        assertTrue(shows(picture, row.shareLayout, row.subtitleView, Color.WHITE));
        assertTrue(shows(picture, row.shareLayout, row.labelView, Color.WHITE));
    }

    @Test
    public void theTextActionCopiesAndThePopupSharesTheText() {
        copyQuotes();
        CategoryQuota screen = open("Bani Satti");
        row(screen, 1).thirdRow.performClick();
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text joins the quote and its author with a dash.
        assertEquals("Bani Satti: sample quote 2 — Author B", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        row(screen, 1).fourthRow.performClick();
        latestPopup().getContentView().findViewById(R.id.popup_share_text).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // The share goes through a chooser; its EXTRA_INTENT holds the actual send intent.
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Bani Satti: sample quote 2 — Author B", shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void numbersAreWrittenInBengaliDigits() {
        copyQuotes();
        CategoryQuota screen = open("Gaan");
        // Each decimal digit maps to its Bengali digit, zeros included, as 105 and 1000 show, and
        // both converters must agree on 42.
        assertEquals("৭", screen.convertToBengali(7));
        assertEquals("৪২", screen.convertToBengali(42));
        assertEquals("১০৫", screen.convertToBengali(105));
        assertEquals("৪২", screen.shareHelper.toBanglaNumber(42));
        assertEquals("১২৩৪", screen.shareHelper.toBanglaNumber(1234));
        assertEquals("১০০০", screen.convertToBengali(1000));
    }
}
