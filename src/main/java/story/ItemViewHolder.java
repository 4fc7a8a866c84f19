package story;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import q0.BaseViewHolder;

/**
 * Holder for one list row; the four views start null and are assigned by the code that binds the
 * row.
 */
public final class ItemViewHolder
        extends BaseViewHolder {

    public TextView label;
    public ImageView icon;
    public ImageView thumbnail;
    public ImageView badge;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
