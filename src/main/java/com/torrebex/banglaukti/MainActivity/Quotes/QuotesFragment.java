/*
 * Shows the quote categories and a promotion bar. onCreateView builds 44 category items from
 * SoundManager.imageIds and the categoryTxt string array. setupGrid then lays them out with as
 * many columns as the stored grid mode and routes taps to openCategory, which starts CategoryQuota
 * with the category text. onCreateView also starts an asynchronous Retrofit request whose callback
 * either fills the promotion bar or hides it. State lives in static fields shared by every
 * instance, so setupGrid, which MainActivity also calls, works only after onCreateView has set
 * recyclerView and categories.
 */
package com.torrebex.banglaukti.MainActivity.Quotes;

import app.menu.SoundManager;

import widgets.QuoteAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrebex.banglaukti.Ads.AppInterface;
import com.torrebex.banglaukti.CategoryQuota;
import com.torrebex.banglaukti.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import promote.BottomPromoteAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class QuotesFragment extends Fragment {
    public static Activity activity;
    public static SoundManager soundManager;
    public static ArrayList<CategoryItem> categories;
    public static RecyclerView recyclerView;
    public static QuoteAdapter adapter;

    public QuotesFragment() {
    }

    /**
     * The int argument is ignored, so this builds the same fragment as the no-argument
     * constructor.
     */
    public QuotesFragment(int i) {
    }

    /**
     * Each call replaces both the layout manager and the adapter, so whatever the earlier adapter
     * held is dropped; with spanCount 2, the 44 items show in two columns of 22 rows.
     */
    public static void setupGrid(int spanCount) {
        Context context = recyclerView.getContext();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));

        adapter = new QuoteAdapter(context, spanCount);
        // items and allItems both start out as the full category list.
        adapter.items.addAll(categories);
        adapter.allItems.addAll(categories);
        recyclerView.setAdapter(adapter);

        adapter.listener = QuotesFragment::openCategory;
    }

    /**
     * Does nothing until onCreateView has stored an activity; any exception while starting
     * CategoryQuota is dropped, so the tap simply has no effect.
     */
    public static void openCategory(String category) {
        if (activity != null) {
            try {
                Intent intent = new Intent(activity, CategoryQuota.class);
                intent.putExtra("categoryText", category);
                activity.startActivity(intent);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_quotes,
                container, false);

        // These static fields are overwritten each time a view is created, so they refer to the
        // latest fragment's activity and list.
        activity = getActivity();
        soundManager = new SoundManager(getActivity());
        recyclerView = view.findViewById(R.id.recycler_view);
        categories = new ArrayList<>();

        String[] txtArray = recyclerView.getContext().getResources().getStringArray(R.array.categoryTxt);
        // The count is fixed at 44, so SoundManager.imageIds and the categoryTxt array each need
        // at least 44 entries, or this throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 44; i++) {
            categories.add(new CategoryItem(SoundManager.imageIds[i], txtArray[i]));
        }

        // This uses the same key and default as MainActivity, so a fresh install starts with two
        // columns.
        int gridMode = soundManager.context.getSharedPreferences("GRID_OR_LIST", Context.MODE_PRIVATE)
                .getInt("GRID_OR_LIST", 2);

        setupGrid(gridMode);

        // Bottom Promote
        LinearLayout llPromote = view.findViewById(R.id.ll_promote);
        ImageView iconPromoteApp = view.findViewById(R.id.iv_promote_app);
        TextView txtPromoteApp = view.findViewById(R.id.tv_promote_app);
        Button btnPromoteApp = view.findViewById(R.id.btn_promote_app);

        // Retrofit builder(generate RetrofitClient instance)
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(AppInterface.baseUrl())
                .build();
        // Generate AppInterface instance
        AppInterface api = retrofit.create(AppInterface.class);

        Call<BottomPromoteModel> call = api.getBottomPromote();
        // enqueue runs the request off the main thread, and on Android, Retrofit delivers both
        // callbacks on the main thread, so views can be changed directly.
        call.enqueue(new Callback<BottomPromoteModel>() {
            @Override
            public void onResponse(@NonNull Call<BottomPromoteModel> call,
                                   @NonNull Response<BottomPromoteModel> response) {

                // A fragment that has left its screen meanwhile has nothing left to show.
                if (!isAdded()) return;
                BottomPromoteModel bottomPromoteModel = response.body();
                // A null body, as for an error status or an empty response, hides the promotion
                // bar just as a failure does.
                if (bottomPromoteModel != null) {
                    // Change background
                    llPromote.setBackground(getResources().getDrawable(R.drawable.upgrade));

                    String imgUrl = bottomPromoteModel.getImageUrl();
                    // Only a non-empty URL is loaded; otherwise the icon keeps whatever the layout
                    // gave it. DiskCacheStrategy.ALL keeps both the original and the resized image
                    // on disk.
                    if (imgUrl != null && !imgUrl.isEmpty()) {
                        Glide.with(requireActivity())
                                .load(imgUrl)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(iconPromoteApp);
                    }
                    txtPromoteApp.setText(bottomPromoteModel.getAppDescription());
                    btnPromoteApp.setText(bottomPromoteModel.getButtonName());
                    new BottomPromoteAdapter(QuotesFragment.this).bind(btnPromoteApp, bottomPromoteModel);
                } else {
                    llPromote.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<BottomPromoteModel> call,
                                   @NonNull Throwable t) {
                // A network error and a body that cannot be converted both end up here, and either
                // one hides the bar.
                llPromote.setVisibility(View.GONE);
            }
        });

        return view;
    }
}
