package widgets;

import android.widget.EditText;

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
        MainActivity mainActivity = this.activity;
        EditText search = mainActivity.searchBox;
        // Switching tabs clears a non-empty search and resets both lists' filters, so no list
        // stays filtered under an empty box.
        if (!search.getText().toString().isEmpty()) {
            mainActivity.searchBox.setText("");
            QuotesFragment.adapter.filter.filter("");
            QuoteListFragment.adapter.filter.filter("");
        }
        int position = tab.getPosition();
        // Tab index 2 hides the promo card and ad container; other tabs show them.
        int visibility = (position == 2) ? 8 : 0;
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
