/*
 * Searches the adapter's source list in the background step and replaces the displayed list in the
 * publish step. Android's Filter runs these on a worker thread and on the UI thread respectively.
 */
package widgets;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

import com.torrebex.banglaukti.MainActivity.Quotes.CategoryItem;

/**
 * Filters the adapter's allItems by case-insensitive title substring and writes the result
 * into items, leaving allItems as the unchanged source list.
 */
public final class QuoteFilter extends Filter {
    public final QuoteAdapter adapter;
    public QuoteFilter(QuoteAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final FilterResults performFiltering(CharSequence charSequence) {
        ArrayList list = new ArrayList();
        ArrayList filteredItems = adapter.allItems;
        // A null or empty query copies every source item, which is how filter("") restores the
        // full list.
        if (charSequence == null || charSequence.length() == 0) {
            list.addAll(filteredItems);
        } else {
            // The query is lower-cased and trimmed, while titles are only lower-cased, so " Love "
            // matches a title containing "love". A query made only of spaces trims to empty and
            // matches every title.
            String query = charSequence.toString().toLowerCase().trim();
            for (CategoryItem it : (ArrayList<CategoryItem>) filteredItems) {
                if (it.title.toLowerCase().contains(query)) {
                    list.add(it);
                }
            }
        }
        FilterResults filterResults = new FilterResults();
        filterResults.values = list;
        return filterResults;
    }

    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        Object filtered = results.values;
        // Clearing and refilling in place keeps the same list object the adapter reads from, and
        // notifyDataSetChanged then rebinds every row.
        adapter.items.clear();
        adapter.items.addAll((List) filtered);
        adapter.notifyDataSetChanged();
    }
}
