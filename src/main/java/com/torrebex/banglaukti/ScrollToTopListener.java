package com.torrebex.banglaukti;

import android.view.View;

/**
 * Shows the scroll-to-top button only while the holder's adapter position is above 4, and hides it
 * otherwise.
 */
public final class ScrollToTopListener implements View.OnScrollChangeListener {
    public final CategoryQuotaViewHolder holder;

    public ScrollToTopListener(CategoryQuotaViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override // android.view.View.OnScrollChangeListener
    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // GONE rather than INVISIBLE removes the button from layout while hidden.
        this.holder.quota.scrollTop.setVisibility(this.holder.getAdapterPosition() > 4 ? View.VISIBLE : View.GONE);
    }
}
