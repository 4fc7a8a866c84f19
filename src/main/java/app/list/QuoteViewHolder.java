package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.BaseViewHolder;

/**
 * Holds the four views of an image row; the adapter fills these fields right after construction.
 */
public final class QuoteViewHolder extends BaseViewHolder {
    public ImageView thumbnail;
    public TextView titleView;
    public TextView subtitleView;
    public TextView actionView;

    public QuoteViewHolder(View itemView) {
        super(itemView);
    }
}
