/*
 * Builds the pages of AppFullScreen's ViewPager from screen.quoteTexts. Each bind splits the text
 * at the first "*" into quote and author and sets the next icon from a counter kept on the screen.
 * It also attaches new ActionClickListener instances with ids 0 to 4 to the screen's shared action
 * layouts. Those layouts belong to the screen, not to any page, so each bind replaces their
 * listeners, and the listeners read the current item only when tapped.
 */
package com.torrebex.banglaukti;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import pager.PageChangeListener;

/**
 * Pager adapter for the full-screen quote view; there is one page for each entry in quoteTexts.
 */
public final class QuotePagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final AppFullScreen screen;
    /**
     * Null until the first bind, which creates and registers it.
     */
    public PageChangeListener pageCallback;

    public QuotePagerAdapter(AppFullScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public final int getItemCount() {
        return screen.quoteTexts.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        QuoteViewHolder quoteViewHolder = (QuoteViewHolder) holder;
        String str = (String) screen.quoteTexts.get(position);
        quoteViewHolder.authorText.setVisibility(View.GONE);
        if (!str.contains("*")) {
            quoteViewHolder.quoteText.setText(str);
        } else {
            // Text before the first "*" is the quote and the rest is the author; for example, "Be
            // kind*Name" shows "Be kind" and, when enabled, "© Name".
            quoteViewHolder.quoteText.setText(str.substring(0, str.indexOf("*")));
            // The author is shown only when the visibility setting is on; a recycled holder starts
            // with it hidden.
            if (screen.soundManager.getVisibility()) {
                TextView authorText = quoteViewHolder.authorText;
                authorText.setVisibility(View.VISIBLE);
                authorText.setText("© " + str.substring(str.indexOf("*") + 1));
            }
        }
        // Runs on every bind, so the favorite count is refreshed as pages are created or recycled.
        screen.showFavoriteCount();
        // quotaOffset is shared across the screen and grows with each bind, so a page's icon
        // depends on bind order rather than position; it wraps to 0 after the last icon.
        if (screen.quotaOffset >= screen.quoteResources.iconIds.length) {
            screen.quotaOffset = 0;
        }


        quoteViewHolder.quoteImage.setImageResource(screen.quoteResources.iconIds[screen.quotaOffset]);
        screen.quotaOffset++;
        // Uses the widgets package's ActionClickListener, built with the holder, not the class of
        // the same name in this package.
        quoteViewHolder.quoteImage.setOnClickListener(new widgets.ActionClickListener(this, quoteViewHolder, 3));
        // The page callback is registered once, on the first bind.
        if (pageCallback == null) {
            pageCallback = new PageChangeListener(this, 3);
            screen.viewPager.registerOnPageChangeCallback(pageCallback);
        }
        screen.shareLayout.setOnClickListener(new ActionClickListener(this, 0));
        if (screen.activityType == 2) {
            screen.shareIcon.setImageResource(R.drawable.wishlist);
        }
        screen.copyLayout.setOnClickListener(new ActionClickListener(this, 1));
        screen.reportLayout.setOnClickListener(new ActionClickListener(this, 2));
        screen.saveLayout.setOnClickListener(new ActionClickListener(this, 3));
        screen.downloadLayout.setOnClickListener(new ActionClickListener(this, 4));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(screen.getApplicationContext()).inflate(R.layout.viewpager_item, parent, false);
        QuoteViewHolder holder = new QuoteViewHolder(view);
        holder.quoteImage = view.findViewById(R.id.quoteImage);
        holder.quoteText = view.findViewById(R.id.quoteText);
        holder.authorText = view.findViewById(R.id.authorText);
        return holder;
    }
}
