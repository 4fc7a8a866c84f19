/*
 * ViewHolder for one story card. StoryAdapter assigns card and image after construction, since the
 * constructor only passes the view to the superclass.
 */
package app.story;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class StoryViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout card;
    public ImageView image;

    public StoryViewHolder(View view) {
        super(view);
    }
}
