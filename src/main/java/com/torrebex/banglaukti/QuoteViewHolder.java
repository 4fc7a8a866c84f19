/*
 * Holds the image, quote and author views of one pager page; QuotePagerAdapter fills these fields
 * right after construction.
 */
package com.torrebex.banglaukti;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.recyclerview.widget.RecyclerView;

public final class QuoteViewHolder extends RecyclerView.ViewHolder {
    public ImageView quoteImage;
    public TextView quoteText;
    public TextView authorText;

    public QuoteViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
