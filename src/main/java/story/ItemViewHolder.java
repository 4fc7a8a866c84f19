/*
 * Holds a list row's view for RecyclerView; the constructor only passes the view to the
 * superclass, so label, icon, thumbnail and badge stay null until they are assigned from outside.
 */
package story;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder
        extends RecyclerView.ViewHolder {

    public TextView label;
    public ImageView icon;
    public ImageView thumbnail;
    public ImageView badge;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
