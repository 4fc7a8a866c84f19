/*
 * Runs the actions behind the tap targets of the full-screen quote pager. The actionId given at
 * construction picks the branch: 0 opens the category list for the shown title, 1 toggles the
 * current quote's favorite state, 2 hands the quote text to ShareHelper.shareOrReport, 3 saves the
 * page layout, and any other value opens a download confirmation sheet. Every branch plays the
 * click sound and reaches AppFullScreen through adapter.screen. The current page index from
 * viewPager.getCurrentItem() indexes the parallel lists quoteTexts, uniqueIds and favoriteFlags,
 * so those lists must stay the same length and order.
 */
package com.torrebex.banglaukti;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.menu.ShareHelper;
import app.menu.SoundManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Only 0 to 3 have their own case; every other value, including the 4 that QuotePagerAdapter
     * passes for downloadLayout, takes the default download branch.
     */
    public final int actionId;
    public final QuotePagerAdapter adapter;

    public ActionClickListener(QuotePagerAdapter adapter, int actionId) {
        this.actionId = actionId;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0: {
                final AppFullScreen screen = this.adapter.screen;
                screen.soundManager.playSound(R.raw.click);
                // The title must equal one whole entry of the categoryName array; if it matches
                // none, the tap only plays the sound and the screen stays open.
                List<String> categoryString = Arrays.asList(screen.getResources().getStringArray(R.array.categoryName));
                ArrayList<String> categoryArray = new ArrayList<>(categoryString);
                if (categoryArray.contains(screen.categoryTitle.getText().toString())) {
                    final Context myApp = screen.getApplicationContext();
                    final Intent u_intent = new Intent(myApp, CategoryQuota.class);
                    u_intent.putExtra("categoryText", screen.categoryTitle.getText().toString());
                    screen.startActivity(u_intent);
                    screen.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    // Finishing here means back from CategoryQuota does not lead back to this
                    // pager.
                    screen.finish();
                }
                break;
            }
            case 1: {
                final AppFullScreen screen = this.adapter.screen;
                screen.soundManager.playSound(R.raw.click);
                // favoriteFlags holds the strings "true" or "false" per page, giving each page's
                // favorite state; any other value changes nothing.
                if (!((String) screen.favoriteFlags.get(screen.viewPager.getCurrentItem())).equals("true")) {
                    if (((String) screen.favoriteFlags.get(screen.viewPager.getCurrentItem())).equals("false")) {
                        // Replaces the entry in place by removing and inserting at the same index,
                        // so positions stay aligned with quoteTexts and uniqueIds.
                        screen.favoriteFlags.remove(screen.viewPager.getCurrentItem());
                        screen.favoriteFlags.add(screen.viewPager.getCurrentItem(), "true");
                        screen.shareIcon.setImageResource(R.drawable.wishlist);
                        screen.updateQuote("true");
                        // The favorite row stores the unique id and text of the current page, plus
                        // the screen-wide category text and icon resource as a string.
                        screen.favoriteDatabase.addFavorite((String) screen.uniqueIds.get(screen.viewPager.getCurrentItem()), (String) screen.quoteTexts.get(screen.viewPager.getCurrentItem()), screen.categoryText, String.valueOf(screen.iconResource));
                    }
                } else {
                    screen.favoriteFlags.remove(screen.viewPager.getCurrentItem());
                    screen.favoriteFlags.add(screen.viewPager.getCurrentItem(), "false");
                    screen.shareIcon.setImageResource(R.drawable.non_wishlist);
                    screen.updateQuote("false");
                    try {
                        ArrayList<String> arrayList = new ArrayList<>();
                        // Looks up the favorite row by its qnique key and takes the first column
                        // of the first match as the _id to delete. With no match, get(0) throws
                        // IndexOutOfBoundsException and the empty catch skips the delete; the flag
                        // and icon have already changed.
                        Cursor c = screen.favoriteDatabase.getReadableDatabase().rawQuery("SELECT * FROM favorite_table WHERE qnique = ? ", new String[]{(String) screen.uniqueIds.get(screen.viewPager.getCurrentItem())});
                        if (c.getCount() != 0) {
                            while (c.moveToNext()) {
                                arrayList.add(c.getString(0));
                            }
                        }
                        c.close();
                        screen.database.delete("favorite_table", "_id=?", new String[]{arrayList.get(0)});
                    } catch (Exception ignored) {
                    }
                    // activityType 2 pages only through favorites, so all five lists are cleared
                    // and rebuilt from the requeried cursor, which drops the removed quote before
                    // the adapter is told that the current position is gone.
                    if (screen.activityType == 2) {
                        screen.quoteTexts.clear();
                        screen.uniqueIds.clear();
                        screen.favoriteFlags.clear();
                        screen.categoryList.clear();
                        screen.iconList.clear();
                        screen.quoteCursor.requery();
                        screen.loadFavoriteQuotes();
                        int currentPosition = screen.viewPager.getCurrentItem();
                        this.adapter.notifyItemRemoved(currentPosition);
                        screen.shareIcon.setImageResource(R.drawable.wishlist);
                        // With fewer than two quotes left, the bottom bar fades to invisible over
                        // 100 ms.
                        if (screen.quoteTexts.size() < 2) {
                            screen.bottomLayout.animate().alpha(0.0f).setDuration(100L);
                        }
                    }
                }
                // Runs after both branches, including when the flag is neither "true" nor "false".
                screen.showFavoriteCount();
                break;
            }
            case 2: {
                final AppFullScreen screen = this.adapter.screen;
                screen.soundManager.playSound(R.raw.click);
                ShareHelper.shareOrReport(screen, true, (String) screen.quoteTexts.get(screen.viewPager.getCurrentItem()), new File(""));
                break;
            }
            case 3: {
                final AppFullScreen screen = this.adapter.screen;
                screen.soundManager.playSound(R.raw.click);
                // Without the storage permission this tap only asks for it; nothing is saved, and
                // the user must tap again after granting.
                if (ContextCompat.checkSelfPermission(screen.getApplicationContext(), SoundManager.getStoragePermission()) == PackageManager.PERMISSION_GRANTED) {
                    // Saves directly with false as the last argument; DialogClickListener makes
                    // the same call with true after the user confirms.
                    screen.shareHelper.saveLayoutAsWallpaper(screen.topLayout, screen.listLayout, (String) screen.uniqueIds.get(screen.viewPager.getCurrentItem()), false);
                } else {
                    screen.soundManager.requestStoragePermission(screen);
                }
                break;
            }
            default: {
                final AppFullScreen screen = this.adapter.screen;
                screen.soundManager.playSound(R.raw.click);
                if (ContextCompat.checkSelfPermission(screen.getApplicationContext(), SoundManager.getStoragePermission()) == PackageManager.PERMISSION_GRANTED) {
                    int styleId = 0;
                    final TypedValue outValue = new TypedValue();
                    // Use the theme's dialog style when it defines one
                    if (screen.getTheme().resolveAttribute(com.google.android.material.R.attr.bottomSheetDialogTheme, outValue, true)) {
                        styleId = outValue.resourceId;
                    } else {
                        styleId = R.style.QuoteAlertDialogTheme;
                    }
                    // A cancelable sheet without a title that closes on an outside touch.
                    final BottomSheetDialog quoteDialog = new BottomSheetDialog(screen, styleId);
                    quoteDialog.setContentView(R.layout.image_storage_alert);
                    quoteDialog.show();
                    final TextView exit = quoteDialog.findViewById(R.id.exit);
                    final TextView cancel = quoteDialog.findViewById(R.id.cancel);
                    // The exit button gets action 0, which saves and then closes; cancel gets
                    // action 1, which only closes.
                    exit.setOnClickListener(new DialogClickListener(this.adapter, quoteDialog, 0));
                    cancel.setOnClickListener(new DialogClickListener(this.adapter, quoteDialog, 1));
                } else {
                    screen.soundManager.requestStoragePermission(screen);
                }
                break;
            }
        }
    }
}
