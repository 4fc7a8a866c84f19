/*
 * Copies the tapped row's views and key into UserFavorite's shareHelper, so the helper works on
 * whichever row was tapped last. Mode 0 saves a screenshot of the row when storage permission is
 * granted, and otherwise asks for the permission. Any other mode shows an info popup at the
 * anchor's screen position, then sets the same helper fields for a later action.
 */
package com.torrebex.banglaukti;

import android.content.pm.PackageManager;
import android.graphics.Point;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.list.MultiTypeAdapter;
import app.menu.SoundManager;

/**
 * Handles the share button (mode 0) and the more button (any other mode) for the favorite row at
 * the view holder's current position.
 */
public final class FavoriteItemClickListener implements View.OnClickListener {

    public final int mode;

    public final MultiTypeAdapter adapter;
    public final FavoriteViewHolder viewHolder;
    public final int position;

    public FavoriteItemClickListener(MultiTypeAdapter adapter, FavoriteViewHolder viewHolder, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0 -> {
                ((UserFavorite) adapter.data).soundManager.playSound(R.raw.tick);

                if (ContextCompat.checkSelfPermission(((UserFavorite) adapter.data).getApplicationContext(), SoundManager.getStoragePermission()) == PackageManager.PERMISSION_GRANTED) {
                    // adapter.context is cast to TextView and used as the helper's hint view, so
                    // the adapter must have been given a TextView there.
                    TextView label = (TextView) adapter.context;
                    String uniqueKey = ((UserFavorite) adapter.data).keyList.get(viewHolder.getAdapterPosition());
                    ((UserFavorite) adapter.data).shareHelper.contentLayout = viewHolder.popupLayout;
                    ((UserFavorite) adapter.data).shareHelper.loadingView = viewHolder.quoteText;
                    ((UserFavorite) adapter.data).shareHelper.hintView = label;
                    ((UserFavorite) adapter.data).shareHelper.fileName = uniqueKey;
                    ((UserFavorite) adapter.data).shareHelper.saveScreenshot(false);
                    // The icon changes only after saveScreenshot has been started with false.
                    viewHolder.favoriteIcon.setImageResource(R.drawable.share_2);
                } else {
                    // This tap ends here without a screenshot.
                    SoundManager.requestStoragePermission((UserFavorite) adapter.data);
                }
            }

            default -> {
                ((UserFavorite) adapter.data).soundManager.playSound(R.raw.tick);

                final int[] location = new int[2];
                // getLocationOnScreen gives absolute screen coordinates, independent of the list's
                // scroll, which showInfoPopup receives as a Point.
                viewHolder.anchorView.getLocationOnScreen(location);

                final Point point = new Point();
                point.x = location[0];
                point.y = location[1];

                ((UserFavorite) adapter.data).shareHelper.showInfoPopup(((UserFavorite) adapter.data), point, ((UserFavorite) adapter.data).quoteTexts.get(viewHolder.getAdapterPosition()));
                // Unlike mode 0, these fields are set after the popup opens, with no permission
                // check.
                TextView label = (TextView) adapter.context;
                String uniqueKey = ((UserFavorite) adapter.data).keyList.get(viewHolder.getAdapterPosition());
                ((UserFavorite) adapter.data).shareHelper.contentLayout = viewHolder.popupLayout;
                ((UserFavorite) adapter.data).shareHelper.loadingView = viewHolder.quoteText;
                ((UserFavorite) adapter.data).shareHelper.hintView = label;
                ((UserFavorite) adapter.data).shareHelper.fileName = uniqueKey;
            }
        }
    }
}
