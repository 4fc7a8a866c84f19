/*
 * Fragment that lists quote categories in a RecyclerView and opens the chosen one as a
 * CategoryQuota activity. onCreateView builds the category items from the quoteCategory string
 * array, starting at index 44. It then reads the GRID_OR_LIST preference and calls setupGrid with
 * either a one-column or a two-column layout. The view, adapter, items and host activity are kept
 * in static fields, so AdDismissCallback can call openCategory without an instance.
 */
package app.quotes;

import app.menu.SoundManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrebex.banglaukti.CategoryQuota;
import com.torrebex.banglaukti.MainActivity.Quotes.CategoryItem;
import com.torrebex.banglaukti.R;

import java.util.ArrayList;

import widgets.QuoteAdapter;

import callbacks.ItemClickCallback;

public class QuoteListFragment extends Fragment {
    public static SoundManager soundManager;
    public static ArrayList categories;
    public static RecyclerView recyclerView;
    public static QuoteAdapter adapter;
    public static Activity activity;

    public QuoteListFragment() {
    }

    /**
     * Must run after recyclerView and categories are assigned in onCreateView, otherwise both
     * dereferences fail.
     */
    public static void setupGrid(int layout, int spanCount) {
        Context context = recyclerView.getContext();

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        adapter = new QuoteAdapter(context, layout);
        // The adapter keeps two lists, items and allItems; both start as the full category
        // list.
        adapter.items.addAll(categories);
        adapter.allItems.addAll(categories);
        recyclerView.setAdapter(adapter);
        // Each new adapter gets a fresh ItemClickCallback with code 6 as its click listener.
        adapter.listener = new ItemClickCallback(6);
    }

    public static void openCategory(String categoryText) {
        // Does nothing until onCreateView has stored an activity.
        if (activity != null) {
            try {
                Intent intent = new Intent(activity, CategoryQuota.class);
                intent.putExtra("categoryText", categoryText);
                // Any exception from starting the activity is caught and dropped, so the screen
                // stays as it is.
                activity.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_item, container, false);

        // Stored statically so the static openCategory, reached from the ad callback, has an
        // activity to launch from.
        activity = getActivity();
        soundManager = new SoundManager(getActivity());

        recyclerView = v.findViewById(R.id.list);
        categories = new ArrayList();
        String[] texts = recyclerView.getContext().getResources().getStringArray(R.array.quoteCategory);

        // Entries before index 44 are skipped. imageIds is read with the same index, so it needs
        // at least as many entries as texts.
        for (int i = 44; i < texts.length; i++) {
            categories.add(new CategoryItem(SoundManager.imageIds[i], texts[i]));
        }

        SharedPreferences sharedPreferences = soundManager.context.getSharedPreferences("GRID_OR_LIST", Context.MODE_PRIVATE);
        // With nothing saved the preference reads as 2, which takes the else branch, setupGrid(3,
        // 2). Only a stored 1 gives the single-column setupGrid(4, 1).
        if (sharedPreferences.getInt("GRID_OR_LIST", 2) == 1) {
            setupGrid(4, 1);
        } else {
            setupGrid(3, 2);
        }

        return v;
    }

    /**
     * The int argument is ignored; this builds the same fragment as the no-argument constructor.
     */
    public QuoteListFragment(int i) {
    }
}
