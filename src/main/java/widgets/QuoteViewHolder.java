/*
 * Caches a category row's title, image and background views and attaches an action-0
 * ActionClickListener to the whole row. That listener plays a sound and passes the title to the
 * given listener. The holder keeps its adapter so that binding and clicks reach the adapter's
 * state.
 */
package widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import listeners.QuoteClickListener;

public final class QuoteViewHolder extends RecyclerView.ViewHolder {
    public final QuoteAdapter adapter;
    public final ImageView image;
    public final TextView title;
    public final RelativeLayout background;
    public QuoteViewHolder(QuoteAdapter adapter, View itemView, QuoteClickListener listener) {
        super(itemView);
        this.adapter = adapter;
        this.title = itemView.findViewById(2131361929);
        this.image = itemView.findViewById(2131361925);
        this.background = itemView.findViewById(2131361926);
        itemView.setOnClickListener(new ActionClickListener(this, listener, 0));
    }
}
