/*
 * Holds the four views of an image row, filled in by MultiTypeAdapter's mode-0 view creation so
 * binding skips lookups.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class QuoteViewHolder extends RecyclerView.ViewHolder {
    public ImageView thumbnail;
    public TextView titleView;
    public TextView subtitleView;
    public TextView actionView;

    public QuoteViewHolder(View itemView) {
        super(itemView);
    }
}
