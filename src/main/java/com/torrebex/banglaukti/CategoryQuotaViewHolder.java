/*
 * Binds one list row's views once, by resource id, and keeps the CategoryQuota it was built with.
 * Click and scroll listeners are given the holder and reach the screen's sound manager, share
 * helper and databases through quota, so every holder built with the same CategoryQuota shares
 * that state.
 */
package com.torrebex.banglaukti;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.recyclerview.widget.RecyclerView;

public final class CategoryQuotaViewHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout topLayout;
    public final RelativeLayout shareLayout;

    public final ImageView thumbIcon;
    public final ImageView favoriteIcon;
    public final ImageView shareIcon;
    public final ImageView moreIcon;
    public final ImageView stateIcon;

    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView durationView;
    public final TextView labelView;

    public final View anchorView;
    public final LinearLayout firstRow;
    public final LinearLayout secondRow;
    public final LinearLayout thirdRow;
    public final LinearLayout fourthRow;

    public final LottieAnimationView lottieView;
    /**
     * Taken from the constructor argument, not from the view; the listeners dereference it on
     * every event, so it must not be null.
     */
    public final CategoryQuota quota;

    public CategoryQuotaViewHolder(CategoryQuota categoryQuota, View view) {
        super(view);
        this.quota = categoryQuota;
        // findViewById returns null for an id absent from the inflated layout, so each field here
        // is null unless the row layout contains that id.
        this.firstRow = view.findViewById(R.id.first_row);
        this.secondRow = view.findViewById(R.id.second_row);
        this.thirdRow = view.findViewById(R.id.third_row);
        this.fourthRow = view.findViewById(R.id.fourth_row);

        this.topLayout = view.findViewById(R.id.top_layout);
        this.shareLayout = view.findViewById(R.id.share_layout);
        this.thumbIcon = view.findViewById(R.id.thumb_icon);
        this.lottieView = view.findViewById(R.id.lottie_icon);

        // Field names differ from the ids they bind: titleView holds local_video_title and
        // subtitleView holds video_id_view.
        this.titleView = view.findViewById(R.id.local_video_title);
        this.subtitleView = view.findViewById(R.id.video_id_view);
        this.durationView = view.findViewById(R.id.video_duration);

        this.shareIcon = view.findViewById(R.id.share_icon);
        this.moreIcon = view.findViewById(R.id.more_icon);
        this.stateIcon = view.findViewById(R.id.state_icon);

        this.labelView = view.findViewById(R.id.label_view);
        this.anchorView = view.findViewById(R.id.anchor_view);
        this.favoriteIcon = view.findViewById(R.id.fav_icon);
    }
}
