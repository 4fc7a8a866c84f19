/*
 * Backs a RecyclerView of category rows, each showing an icon, a title and a background colour,
 * and exposes a filter that rewrites the displayed list. Callers fill allItems as the source, and
 * the filter copies matches into items, which drives getItemCount and binding. The row layout is
 * fixed at construction. Background colours are handed out in turn from a shared counter rather
 * than by item position.
 */
package widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;

import app.menu.SoundManager;

import com.torrebex.banglaukti.MainActivity.Quotes.CategoryItem;

import androidx.recyclerview.widget.RecyclerView;

import listeners.QuoteClickListener;

/**
 * items is what gets displayed; allItems is the source list QuoteFilter searches and is never
 * reduced by filtering.
 */
public final class QuoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    public final ArrayList items;
    public final QuoteFilter filter;
    public final ArrayList allItems;
    public final SoundManager soundManager;
    /**
     * Chooses the row layout in onCreateViewHolder, which only accepts values 1 to 4.
     */
    public int layoutType;
    /**
     * Index of the next entry in SoundManager.colorIds. It advances on every bind, so colours
     * follow bind order rather than item position.
     */
    public int colorIndex;
    public QuoteClickListener listener;
    @Override
    public int getItemCount() {
        return items.size();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryItem item = (CategoryItem) items.get(position);
        QuoteViewHolder quoteHolder = (QuoteViewHolder) holder;
        int iconRes = item.iconRes;
        quoteHolder.image.setImageResource(iconRes);
        quoteHolder.title.setText(item.title);
        // Holders made in onCreateViewHolder carry this adapter, so the counter used here is this
        // adapter's own.
        QuoteAdapter adapter = quoteHolder.adapter;
        // The wrap check runs before the read, so indexes cycle 0 to 9. After a bind that uses 9
        // the counter is 10, and the next bind resets it to 0. A row bound again after scrolling
        // can therefore get a different colour.
        if (10 <= adapter.colorIndex) adapter.colorIndex = 0;
        int colorRes = SoundManager.colorIds[adapter.colorIndex];
        quoteHolder.background.setBackgroundResource(colorRes);
        adapter.colorIndex = adapter.colorIndex + 1;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutRes;
        switch (layoutType) {
            case 1:  layoutRes = 2131558445; break;
            case 2:  layoutRes = 2131558444; break;
            case 3:  layoutRes = 2131558440; break;
            case 4:  layoutRes = 2131558441; break;
            // Any layoutType outside 1 to 4 throws as soon as the first row is created.
            default: throw new IllegalStateException("Unexpected value: " + layoutType);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new QuoteViewHolder(this, view, listener);
    }
    @Override
    public Filter getFilter() {
        return filter;
    }
    /**
     * viewType is stored as layoutType, not used as a RecyclerView view type. The context is only
     * used to build the SoundManager.
     */
    public QuoteAdapter(Context context, int viewType) {
        layoutType = 0;
        colorIndex = 0;
        items = new ArrayList();
        filter = new QuoteFilter(this);
        allItems = new ArrayList();
        this.layoutType = viewType;
        soundManager = new SoundManager(context);
    }
}
