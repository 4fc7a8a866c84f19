package widgets;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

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

    /**
     * Filters whichever list belongs to the selected tab: tab 0 uses QuotesFragment, every other
     * tab uses QuoteListFragment.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ImageView imageView;
        int visibility;
        MainActivity mainActivity = this.activity;
        int tabPosition = mainActivity.tabLayout.getSelectedTabPosition();
        if (tabPosition == 0) {
            String stringValue = s.toString();
            QuotesFragment.adapter.filter.filter(stringValue);
        } else {
            String stringValue = s.toString();
            QuoteListFragment.adapter.filter.filter(stringValue);
        }
        // Show the clear button only while there is search text
        if (!s.toString().isEmpty()) {
            imageView = mainActivity.clearButton;
            visibility = 0;
        } else {
            imageView = mainActivity.clearButton;
            visibility = 8;
        }
        imageView.setVisibility(visibility);
    }

    public void afterTextChanged(Editable editable) {
    }
}
