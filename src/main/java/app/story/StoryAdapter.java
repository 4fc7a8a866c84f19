/*
 * RecyclerView adapter for stories whose row layout is fixed at construction by viewType. Type 0
 * binds item_story cards: each gets a background from SoundManager.colorIds, picked in turn
 * through the static colorIndex, plus a Glide image loaded from the item's url. Any other type
 * binds item_view rows with a thumbnail, and shows or hides an icon, badge and label according to
 * StoryFullScreen.coins and the static selectedPosition. The caller assigns context, items and
 * listener. listener must be set before the first view holder is created, because it is cast there
 * to the type that viewType needs.
 */
package app.story;

import tasks.DelayedAction;

import handlers.ClickHandler;
import handlers.RewardEarnedListener;

import app.menu.SoundManager;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import story.ItemViewHolder;
import story.StoryItem;
import story.ViewTouchListener;

import com.torrebex.banglaukti.R;
import com.torrebex.banglaukti.Story.StoryFullScreen;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;

import widgets.ActionClickListener;

public final class StoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared by every instance and advanced on each bind, so colours follow the order of binding
     * rather than item position.
     */
    public static int colorIndex;

    public final int viewType;

    public Context context;
    /**
     * -1 means no row is selected; it is compared with a holder's adapter position.
     */
    public static int selectedPosition = -1;
    /**
     * getItemCount dereferences this, so it must be assigned before the adapter is attached.
     */
    public ArrayList items;

    // single listener reference (polymorphic)
    public Object listener;

    public StoryAdapter(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (viewType) {
            case 0: {
                StoryItem storyItem = (StoryItem) items.get(position);
                StoryViewHolder viewHolder = (StoryViewHolder) holder;

                // Wraps at 10, so colorIds is read only at indices 0 to 9. For example, the
                // eleventh bind resets the index to 0 and reuses the first colour.
                if (colorIndex >= 10) {
                    colorIndex = 0;
                }

                int colorRes = SoundManager.colorIds[colorIndex];
                RelativeLayout targetView = viewHolder.card;
                targetView.setBackgroundResource(colorRes);

                colorIndex++;

                ImageView imageView = viewHolder.image;
                Glide.with(context).load(storyItem.url).into(imageView);
                break;
            }
            default: {
                ItemViewHolder itemHolder = (ItemViewHolder) holder;

                Glide.with(context)
                        .load(((StoryItem) items.get(position)).url)
                        .into(itemHolder.thumbnail);

                itemHolder.badge.setOnClickListener(new ClickHandler(this, 5));

                // While coins are left the icon, badge and label are all hidden.
                if (StoryFullScreen.coins > 0) {
                    itemHolder.icon.setVisibility(View.GONE);
                    itemHolder.badge.setVisibility(View.GONE);
                    itemHolder.label.setVisibility(View.GONE);
                } else {
                    itemHolder.icon.setVisibility(View.VISIBLE);
                    itemHolder.label.setVisibility(View.VISIBLE);

                    if (selectedPosition == itemHolder.getAdapterPosition()) {
                        itemHolder.badge.setVisibility(View.GONE);

                        // The selected row hides its badge at once and posts a DelayedAction with
                        // code 10 to run 10 ms later.
                        new Handler().postDelayed(new DelayedAction(itemHolder, 10), 10L);
                    } else {
                        itemHolder.badge.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int type) {
        // Switches on the adapter's own viewType, not the type parameter, so every row from one
        // adapter uses the same layout.
        switch (this.viewType) {
            case 0: {
                View view = LayoutInflater.from(context)
                        .inflate(R.layout.item_story, parent, false);

                // A listener of any other class throws ClassCastException here; a null listener
                // passes the cast.
                StoryFetchCallback castListener = (StoryFetchCallback) listener;

                StoryViewHolder viewHolder = new StoryViewHolder(view);
                viewHolder.image = view.findViewById(R.id.image);
                viewHolder.card = view.findViewById(R.id.relative);

                view.setOnClickListener(new ActionClickListener(viewHolder, castListener, 1));
                return viewHolder;
            }
            default: {
                View view = LayoutInflater.from(context)
                        .inflate(R.layout.item_view, parent, false);

                RewardEarnedListener castListener = (RewardEarnedListener) listener;

                ItemViewHolder viewHolder = new ItemViewHolder(view);
                viewHolder.thumbnail = view.findViewById(R.id.thumbnail);
                viewHolder.icon = view.findViewById(R.id.item_icon);
                viewHolder.badge = view.findViewById(R.id.play_icon);
                viewHolder.label = view.findViewById(R.id.item_label);

                // Rows of the other type react through a touch listener, ViewTouchListener with
                // mode 0, rather than a click listener.
                view.setOnTouchListener(new ViewTouchListener(castListener, 0));
                return viewHolder;
            }
        }
    }
}
