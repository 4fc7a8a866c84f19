/*
 * Holds the views of one favorite row for the listeners. Every field starts null, since the
 * constructor only passes the item view up, so each must be assigned before a listener uses it.
 */
package com.torrebex.banglaukti;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class FavoriteViewHolder extends RecyclerView.ViewHolder {

    public View anchorView;

    public LinearLayout leftContainer, rightContainer, scrollToTopButton, favoriteRow, shareRow;
    public RelativeLayout popupLayout, highlightRow;

    public ImageView backgroundImage, shareIcon, moreIcon, deleteIcon, favoriteIcon, playIcon;
    public TextView quoteText, categoryText, titleText, subtitleText;

    public FavoriteViewHolder(View itemView) {
        super(itemView);
    }
}
