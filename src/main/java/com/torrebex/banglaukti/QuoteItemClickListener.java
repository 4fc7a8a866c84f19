/*
 * Handles taps on a quote row's controls, with the action code given at construction choosing the
 * branch: 0 toggles the quote's favorite flag, 1 calls saveScreenshot once storage permission is
 * granted, 2 passes the quote text to copyToClipboard, and any other value shows an info popup at
 * the row's anchor. Each branch first plays the same sound and works through holder.quota, whose
 * one ShareHelper is shared by all rows and is re-pointed at this row's views and key.
 */
package com.torrebex.banglaukti;

import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Point;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.menu.ShareHelper;
import app.menu.SoundManager;
import widgets.QuoteItem;

import java.util.ArrayList;
import java.util.List;

public final class QuoteItemClickListener implements View.OnClickListener {
    /**
     * Branch selector; values above 2 and all negative values fall through to the popup branch.
     */
    public final int action;
    public final CategoryQuotaViewHolder holder;
    public final QuoteItem item;

    public QuoteItemClickListener(CategoryQuotaViewHolder viewHolder, QuoteItem quoteItem, int action) {
        this.action = action;
        this.holder = viewHolder;
        this.item = quoteItem;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        switch (action) {
            case 0: {
                holder.quota.soundManager.playSound(2131886082);
                // favorite is a string, not a boolean: only the exact values "true" and "false"
                // toggle, and any other value skips both branches but still refreshes the count
                // below.
                if (this.item.favorite.equals("true")) {
                    this.item.favorite = "false";
                    holder.favoriteIcon.setImageResource(2131231143);
                    holder.quota.updateQuoteFavorite(this.item.uniqueKey, "false");
                    // Remove this quote's row from the favorites table
                    try {
                        List<String> idList = new ArrayList<>();
                        // Finds this quote's rows by key through the favorites helper's readable
                        // database; the first column of each match is collected, and the first
                        // collected value is used as the _id to delete through quota's separate
                        // sqLiteDatabase handle.
                        Cursor doneIdData = holder.quota.favoriteDatabase.getReadableDatabase().rawQuery("SELECT * FROM favorite_table WHERE qnique = ? ",
                                new String[]{this.item.uniqueKey});
                        if (doneIdData.getCount() != 0) {
                            while (doneIdData.moveToNext()) {
                                String id = doneIdData.getString(0);
                                idList.add(id);
                            }
                        }
                        doneIdData.close();
                        // When no row matched, idList is empty and get(0) throws; the catch
                        // swallows it, so the flag and icon have already switched while nothing is
                        // deleted.
                        holder.quota.sqLiteDatabase.delete("favorite_table", "_id=?", new String[]{idList.get(0)});
                    } catch (Exception ignore) {
                    }
                } else if (this.item.favorite.equals("false")) {
                    this.item.favorite = "true";
                    holder.favoriteIcon.setImageResource(2131230918);
                    holder.quota.updateQuoteFavorite(this.item.uniqueKey, "true");
                    holder.quota.favoriteDatabase.addFavorite(this.item.uniqueKey, this.item.text, holder.quota.categoryText, String.valueOf(holder.quota.categoryImage));
                }
                // Recounts the whole table after either branch, so favoriteCount reflects the add
                // or delete just made.
                Cursor doneIdData = holder.quota.favoriteDatabase.getReadableDatabase().rawQuery("SELECT * FROM favorite_table ORDER BY _id DESC", null);
                holder.quota.favoriteCount = doneIdData.getCount();
                doneIdData.close();
                break;
            }

            case 1: {
                holder.quota.soundManager.playSound(2131886082);
                // Without the storage permission nothing is saved and the state icon stays as it
                // was; only the permission request runs.
                if (ContextCompat.checkSelfPermission(holder.quota.getApplicationContext(), SoundManager.getStoragePermission()) == PackageManager.PERMISSION_GRANTED) {
                    ShareHelper shareHelper = holder.quota.shareHelper;
                    String subtitle = this.item.uniqueKey;
                    TextView titleView = holder.titleView;
                    RelativeLayout shareLayout = holder.shareLayout;
                    TextView labelView = holder.labelView;

                    // Assigned on every tap because the helper is shared across rows and still
                    // holds whatever the previously tapped row set.
                    shareHelper.contentLayout = shareLayout;
                    shareHelper.loadingView = labelView;
                    shareHelper.hintView = titleView;
                    shareHelper.fileName = subtitle;

                    shareHelper.saveScreenshot(false);
                    holder.stateIcon.setImageResource(2131231119);
                } else {
                    SoundManager.requestStoragePermission(holder.quota);
                }
                break;
            }

            case 2: {
                holder.quota.soundManager.playSound(2131886082);
                holder.quota.shareHelper.copyToClipboard(this.item.text);
                break;
            }

            default:
                holder.quota.soundManager.playSound(2131886082);
                int[] location = new int[2];
                // getLocationOnScreen fills x then y in absolute screen pixels, which become the
                // popup's anchor point.
                holder.anchorView.getLocationOnScreen(location);
                Point anchorPoint = new Point();
                anchorPoint.x = location[0];
                anchorPoint.y = location[1];
                ShareHelper popupHelper = holder.quota.shareHelper;
                popupHelper.showInfoPopup(holder.quota, anchorPoint, this.item.text);

                // Unlike branch 1, the targets here are assigned only after showInfoPopup has
                // returned.
                ShareHelper targetHelper = holder.quota.shareHelper;
                RelativeLayout shareLayout = holder.shareLayout;
                TextView labelView = holder.labelView;
                TextView titleView = holder.titleView;
                String subtitle = this.item.uniqueKey;
                targetHelper.contentLayout = shareLayout;
                targetHelper.loadingView = labelView;
                targetHelper.hintView = titleView;
                targetHelper.fileName = subtitle;
                break;
        }
    }
}
