/*
 * Toggles UserFavorite's scrollTop button from the bound row's adapter position on every scroll
 * change.
 */
package com.torrebex.banglaukti;

import android.view.View;

import app.list.MultiTypeAdapter;

/**
 * Shows the favorites screen's scroll-to-top button only while this adapter's position is above 4.
 */
public final class FavoriteScrollListener implements View.OnScrollChangeListener {

    public final MultiTypeAdapter adapter;

    public final FavoriteViewHolder viewHolder;

    public FavoriteScrollListener(MultiTypeAdapter adapter, FavoriteViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onScrollChange(View view, int x, int y, int oldX, int oldY) {
        // getAdapterPosition returns -1 (NO_POSITION) when the holder is unbound, which hides the
        // button; position 5 or more shows it.
        int position = viewHolder.getAdapterPosition();
        ((UserFavorite) adapter.data).scrollTop.setVisibility(position > 4 ? View.VISIBLE : View.GONE);
    }
}
