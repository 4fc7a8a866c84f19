/*
 * Gives each of the three pager pages a new fragment and leaves their creation and saved state to
 * FragmentStateAdapter.
 */
package widgets;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.quotes.QuoteListFragment;
import app.story.StoryListFragment;

import com.torrebex.banglaukti.MainActivity.Quotes.QuotesFragment;

public final class TabPagerAdapter extends FragmentStateAdapter {
    public FragmentActivity owner;

    @Override
    public int getItemCount() {
        // The page count is fixed at three to match the positions handled in createFragment.
        return 3;
    }

    /** Tab 0 lists categories 1-44, tab 1 categories 45-85, tab 2 the stories. */
    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new QuotesFragment();
            case 1:
                return new QuoteListFragment();
            // Position 2, and any higher position, gives the story list.
            default:
                return new StoryListFragment();
        }
    }

    /**
     * FragmentStateAdapter takes its fragment manager and lifecycle from the activity passed here.
     */
    public TabPagerAdapter(FragmentActivity fragmentManager) {
        super(fragmentManager);
    }
}
