/*
 * On each text change, runs the search box text through the filter of whichever quote list tab is
 * currently selected.
 */
package widgets;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.torrebex.banglaukti.MainActivity.MainActivity;
import com.torrebex.banglaukti.MainActivity.Quotes.QuotesFragment;

import app.quotes.QuoteListFragment;

public final class SearchTextWatcher implements TextWatcher {
    public final MainActivity activity;
    public SearchTextWatcher(MainActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int tabPosition = activity.tabLayout.getSelectedTabPosition();
        // Tab 0 filters the QuotesFragment list, and every other position, the stories tab
        // included, filters QuoteListFragment's adapter. Both adapters are static fields and must
        // exist before typing starts.
        if (tabPosition == 0) {
            QuotesFragment.adapter.filter.filter(s.toString());
        } else {
            QuoteListFragment.adapter.filter.filter(s.toString());
        }
        // Show the clear button only while there is search text
        activity.clearButton.setVisibility(s.toString().isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void afterTextChanged(Editable editable) {
    }
}
