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
 * the holder's current position.
 */
public final class FavoriteItemClickListener implements View.OnClickListener {

    public final int mode;

    public final MultiTypeAdapter holder;
    public final FavoriteViewHolder viewHolder;
    public final int position;

    public FavoriteItemClickListener(MultiTypeAdapter holder, FavoriteViewHolder viewHolder, int position, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0 -> {
                MultiTypeAdapter adapter = holder;
                ((UserFavorite) adapter.data).preference.playSound(R.raw.tick);

                // The image is only shared once the permission from SoundManager is granted;
                // otherwise the permission is requested and the tap does nothing more.
                if (ContextCompat.checkSelfPermission(((UserFavorite) adapter.data).getApplicationContext(), SoundManager.getStoragePermission()) == PackageManager.PERMISSION_GRANTED) {
                    // The adapter's context field is cast to TextView and used as the label that
                    // shareHelper draws.
                    TextView label = (TextView) adapter.context;
                    String uniqueKey = ((UserFavorite) adapter.data).keyList.get(viewHolder.getAdapterPosition());
                    ((UserFavorite) adapter.data).shareImg.contentLayout = viewHolder.popupLayout;
                    ((UserFavorite) adapter.data).shareImg.loadingView = viewHolder.quoteText;
                    ((UserFavorite) adapter.data).shareImg.hintView = label;
                    ((UserFavorite) adapter.data).shareImg.fileName = uniqueKey;
                    ((UserFavorite) adapter.data).shareImg.saveScreenshot(false);
                    viewHolder.favoriteIcon.setImageResource(R.drawable.share_2);
                } else {
                    SoundManager.requestStoragePermission((UserFavorite) adapter.data);
                }
            }

            // The popup is anchored at the anchor view's screen position; the shareHelper targets
            // are set after showPopup, so the popup's later actions use this row.
            default -> {
                MultiTypeAdapter adapter = holder;
                ((UserFavorite) adapter.data).preference.playSound(R.raw.tick);

                final int[] location = new int[2];
                viewHolder.anchorView.getLocationOnScreen(location);

                final Point point = new Point();
                point.x = location[0];
                point.y = location[1];

                ((UserFavorite) adapter.data).shareImg.showInfoPopup(((UserFavorite) adapter.data), point, ((UserFavorite) adapter.data).arrayList.get(viewHolder.getAdapterPosition()));
                TextView label = (TextView) adapter.context;
                String uniqueKey = ((UserFavorite) adapter.data).keyList.get(viewHolder.getAdapterPosition());
                ((UserFavorite) adapter.data).shareImg.contentLayout = viewHolder.popupLayout;
                ((UserFavorite) adapter.data).shareImg.loadingView = viewHolder.quoteText;
                ((UserFavorite) adapter.data).shareImg.hintView = label;
                ((UserFavorite) adapter.data).shareImg.fileName = uniqueKey;
            }
        }
    }
}
