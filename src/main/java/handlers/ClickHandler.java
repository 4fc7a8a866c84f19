package handlers;

import android.view.View;

import app.story.StoryAdapter;

import com.torrebex.banglaukti.Story.StoryFullScreen;

import story.StoryClickListener;

/**
 * The badge of a story page: opens the watch-ad dialog of the story screen that owns the adapter.
 */
public final class ClickHandler implements View.OnClickListener {
    public final StoryAdapter adapter;
    public final int mode;

    public ClickHandler(StoryAdapter adapter, int mode) {
        this.adapter = adapter;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // Works only while the adapter's listener is the RewardEarnedListener StoryFullScreen
        // sets. Any other listener throws ClassCastException.
        StoryFullScreen screen = (StoryFullScreen) ((RewardEarnedListener) adapter.listener).owner;
        new StoryClickListener(screen, 0).onClick(v);
    }
}
