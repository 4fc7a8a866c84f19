package tasks;

import android.view.View;

import app.story.StoryAdapter;

import story.ItemViewHolder;

/**
 * Runs once the selected story page was drawn without its badge: shows the badge again and clears
 * the selection.
 */
public final class DelayedAction implements Runnable {
    public final ItemViewHolder holder;
    public final int delay;

    public DelayedAction(ItemViewHolder holder, int delay) {
        this.holder = holder;
        this.delay = delay;
    }

    @Override
    public void run() {
        // Brings back the badge that was hidden while the page image was taken.
        holder.badge.setVisibility(View.VISIBLE);
        // -1 means no page is selected.
        StoryAdapter.selectedPosition = -1;
    }
}
