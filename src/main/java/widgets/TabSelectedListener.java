/*
 * On each tab change, clears any search text and resets both quote lists to their full contents.
 * It then hides the promote card and ad container on the stories tab and shows them on the other
 * tabs.
 */
package widgets;

import android.view.View;

import com.torrebex.banglaukti.MainActivity.MainActivity;
import com.torrebex.banglaukti.MainActivity.Quotes.QuotesFragment;

import app.quotes.QuoteListFragment;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final MainActivity activity;
    public TabSelectedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (!activity.searchBox.getText().toString().isEmpty()) {
            // Both filters are reset, not only the visible tab's, because the text watcher
            // filtered whichever tab was active at the time.
            activity.searchBox.setText("");
            QuotesFragment.adapter.filter.filter("");
            QuoteListFragment.adapter.filter.filter("");
        }
        int position = tab.getPosition();
        // Position 2 is the story page in TabPagerAdapter, and any other position makes both views
        // visible again.
        int visibility = (position == 2) ? View.GONE : View.VISIBLE;
        MainActivity.promoteCard.setVisibility(visibility);
        MainActivity.adContainer.setVisibility(visibility);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
