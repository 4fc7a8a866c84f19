/*
 * Handles the actions of a favorite row by working on UserFavorite's lists, databases and helpers.
 * Action 0 opens CategoryQuota for the row's category and finishes the screen. Action 2 clears the
 * favorite flag, deletes the favorite row and reloads the lists. Action 1 cycles the row's
 * background, and any other code copies the quote text to the clipboard. Row data is looked up by
 * getAdapterPosition, so the parallel lists quoteTexts and keyList must share indexes with the
 * adapter.
 */
package com.torrebex.banglaukti;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.list.MultiTypeAdapter;

/**
 * Click handler for one favorite row's buttons; the action code picks the behaviour and every
 * branch assumes adapter.data is the UserFavorite activity.
 */
public final class FavoriteActionListener implements View.OnClickListener {
    public final int action;
    public final MultiTypeAdapter adapter;
    public final FavoriteViewHolder viewHolder;

    public FavoriteActionListener(MultiTypeAdapter adapter, FavoriteViewHolder viewHolder, int action) {
        this.action = action;
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0 -> { // opens the quote's category
                ((UserFavorite) adapter.data).soundManager.playSound(R.raw.bubblepop);
                viewHolder.favoriteIcon.setImageResource(R.drawable.baseline_image_search_24);
                Intent intent = new Intent(((UserFavorite) adapter.data).getApplicationContext(), CategoryQuota.class);
                intent.putExtra("categoryText", viewHolder.categoryText.getText().toString());
                ((UserFavorite) adapter.data).startActivity(intent);
                ((UserFavorite) adapter.data).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                ((UserFavorite) adapter.data).finish();
            }
            // The default branch sits before cases 2 and 1, but an arrow switch picks by value, so
            // it runs only for codes other than 0, 1 and 2. For example, code 3 copies the quote.
            default -> {
                ((UserFavorite) adapter.data).soundManager.playSound(R.raw.tick);
                ((UserFavorite) adapter.data).shareHelper.copyToClipboard(((UserFavorite) adapter.data).quoteTexts.get(viewHolder.getAdapterPosition()));
            }
            case 2 -> { // delete button
                ((UserFavorite) adapter.data).soundManager.playSound(R.raw.tick);
                viewHolder.deleteIcon.setImageResource(R.drawable.delete_orange);

                // First step: find the quote in the main table by its unique key, then pass column
                // 0 of the first match to updateFavorite with "false". If no row matches,
                // aList.get(0) throws and the catch skips the update.
                try {
                    List<String> aList = new ArrayList<>();
                    Cursor cursor = ((UserFavorite) adapter.data).quoteDatabase.getReadableDatabase().rawQuery("SELECT * FROM main WHERE qnique = ? ", new String[]{((UserFavorite) adapter.data).keyList.get(viewHolder.getAdapterPosition())});
                    if (cursor.getCount() != 0) while (cursor.moveToNext()) {
                        aList.add(cursor.getString(0));
                    }
                    cursor.close();
                    ((UserFavorite) adapter.data).quoteDatabase.updateFavorite(aList.get(0), "false");
                } catch (Exception ignored) {
                }

                // Second step: look up the same key in favorite_table and delete that _id through
                // sqLiteDatabase; an empty result again throws and is swallowed. Either way, the
                // four lists are then cleared and refilled by cursorForEach before the removal is
                // notified.
                try {
                    //delete from favorite
                    List<String> aList = new ArrayList<>();
                    Cursor cursor = ((UserFavorite) adapter.data).favoriteDatabase.getReadableDatabase().rawQuery("SELECT * FROM favorite_table WHERE qnique = ? ", new String[]{((UserFavorite) adapter.data).keyList.get(viewHolder.getAdapterPosition())});
                    if (cursor.getCount() != 0) while (cursor.moveToNext()) {
                        aList.add(cursor.getString(0));
                    }
                    cursor.close();
                    ((UserFavorite) adapter.data).sqLiteDatabase.delete("favorite_table", "_id=?", new String[]{aList.get(0)});
                } catch (Exception ignored) {
                }

                ((UserFavorite) adapter.data).quoteTexts.clear();
                ((UserFavorite) adapter.data).keyList.clear();
                ((UserFavorite) adapter.data).categoryList.clear();
                ((UserFavorite) adapter.data).iconList.clear();

                ((UserFavorite) adapter.data).cursorForEach();
                ((UserFavorite) adapter.data).cursor.requery();
                ((UserFavorite) adapter.data).adapter.notifyItemRemoved(viewHolder.getAdapterPosition());
            }
            case 1 -> { // background image button
                ((UserFavorite) adapter.data).soundManager.playSound(R.raw.bubblepop);
                viewHolder.favoriteIcon.setImageResource(R.drawable.baseline_image_search_24);

                // defaultCount is shared by all rows, so a tap on any row advances the same index.
                // An odd count picks default_bg2 and an even one default_bg1, using the value
                // before the increment.
                int defaultImageIndex = ((UserFavorite) adapter.data).defaultCount;
                if ((defaultImageIndex) % 2 != 0) {
                    viewHolder.highlightRow.setBackgroundColor(((UserFavorite) adapter.data).getResources().getColor(R.color.default_bg2));
                } else {
                    viewHolder.highlightRow.setBackgroundColor(((UserFavorite) adapter.data).getResources().getColor(R.color.default_bg1));
                }
                defaultImageIndex++;
                ((UserFavorite) adapter.data).defaultCount = defaultImageIndex;

                // Wraps past the end. With 5 icons and count 4, the increment gives 5, so the icon
                // at index 0 is shown and the count becomes 1; the next tap then shows index 1.
                if (defaultImageIndex < ((UserFavorite) adapter.data).quoteResources.iconIds.length) {
                    viewHolder.backgroundImage.setImageResource(((UserFavorite) adapter.data).quoteResources.iconIds[defaultImageIndex]);
                } else {
                    ((UserFavorite) adapter.data).defaultCount = 0;
                    viewHolder.backgroundImage.setImageResource(((UserFavorite) adapter.data).quoteResources.iconIds[((UserFavorite) adapter.data).defaultCount]);
                    ++((UserFavorite) adapter.data).defaultCount;
                }
            }
        }
    }
}
