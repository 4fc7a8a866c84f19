/*
 * Scroll listener that pages the story grid. On each downward scroll it records the first visible
 * position and item count in the fragment. Once the last item is on screen and stories holds more
 * than pageSize, it raises the static pageSize by 5 and refreshes the adapter.
 */
package app.story;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public final StoryListFragment fragment;
    public final GridLayoutManager layoutManager;

    public EndlessScrollListener(StoryListFragment fragment, GridLayoutManager gridLayoutManager) {
        this.fragment = fragment;
        this.layoutManager = gridLayoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView rv, int dx, int dy) {
        // A dy of zero or less (no scroll, or scrolling up) is ignored.
        if (dy <= 0) return;

        GridLayoutManager lm = layoutManager;
        fragment.firstVisibleItem = lm.findFirstVisibleItemPosition();
        fragment.totalItemCount   = lm.getItemCount();

        int visibleItemCount = lm.getChildCount();

        if (fragment.loading) {
            // For example, first visible 6, 4 children and 10 items gives 6 + 4 >= 10, so the end
            // is reached.
            if (fragment.firstVisibleItem + visibleItemCount >= fragment.totalItemCount) {
                fragment.loading = false;
                int size = StoryListFragment.stories.size();
                if (StoryListFragment.pageSize < size) {
                    StoryListFragment.pageSize += 5;
                    fragment.adapter.notifyDataSetChanged();
                }
                fragment.loading = true;
            }
        }
    }
}
