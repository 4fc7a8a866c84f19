/*
 * Fragment that shows stories in a two-column grid, keeping their links in a local SQLite table
 * named story. If the table already has rows at creation, they are shown at once and a reload
 * check (StoryFetchCallback mode 1) decides whether to fetch again. If it is empty, fetchStories
 * runs, and its callback (mode 2) rewrites the table and then loads it. Loaded links go into the
 * static stories list, which the adapter copies. EndlessScrollListener grows the static pageSize
 * as the user scrolls.
 */
package app.story;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import story.StoryApi;
import story.StoryItem;

import com.torrebex.banglaukti.R;
import com.torrebex.banglaukti.Story.StoryFullScreen;

import java.util.ArrayList;

import com.torrebex.banglaukti.Ads.AppInterface;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import database.DatabaseHelper;

import network.ConnectivityReceiver;

public class StoryListFragment extends Fragment {
    /**
     * Static so StoryFetchCallback and EndlessScrollListener can reach it. onCreateView replaces
     * it with a new empty list each time.
     */
    public static ArrayList stories;
    /**
     * Static and never reset here, so it keeps its value across fragment instances.
     * EndlessScrollListener raises it in steps of 5.
     */
    public static int pageSize = 4;
    public static TextView emptyView;
    public DatabaseHelper dbHelper;
    public ProgressBar progressBar;
    public LinearLayout retryLayout;
    public RecyclerView recyclerView;
    public StoryAdapter adapter;
    /**
     * Written by EndlessScrollListener on each downward scroll.
     */
    public int firstVisibleItem;
    public int totalItemCount;
    /**
     * Gates EndlessScrollListener; only while true does it check for the end of the list.
     */
    public boolean loading = true;
    public ConnectivityReceiver networkReceiver = null;

    public final void fetchStories() {
        // Each call builds a new Retrofit client against AppInterface.baseUrl.
        StoryApi storyApi = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(AppInterface.baseUrl())
                .build()
                .create(StoryApi.class);
        Call call = storyApi.getStories();
        // The progress bar stays visible and the retry layout hidden until the mode 2 callback
        // answers.
        this.progressBar.setVisibility(View.VISIBLE);
        this.retryLayout.setVisibility(View.GONE);
        call.enqueue(new StoryFetchCallback(this, 2));
    }

    public final void loadStoriesFromDb() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getNetworkInfo returns null for a type the device lacks, e.g. mobile on a Wi-Fi tablet.
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // A device without a mobile network gets UNKNOWN here, which never counts as CONNECTED.
        NetworkInfo.State mobileState = mobileInfo == null ? NetworkInfo.State.UNKNOWN : mobileInfo.getState();

        // Shuffle the stories only while a network connection is available
        Cursor cursor = (mobileState == NetworkInfo.State.CONNECTED || cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED)
                ? this.dbHelper.getReadableDatabase().rawQuery("SELECT * FROM story ORDER BY RANDOM()", null)
                : this.dbHelper.getReadableDatabase().rawQuery("SELECT * FROM story", null);

        // An empty table shows a no-data toast and the retry layout, and leaves stories as it was.
        if (cursor.getCount() == 0) {
            Toast.makeText(getContext(), R.string.nodata, Toast.LENGTH_SHORT).show();
            this.retryLayout.setVisibility(View.VISIBLE);
        } else {
            // Appends each row to stories without clearing the list first.
            while (cursor.moveToNext()) {
                StoryItem item = new StoryItem();
                // Index 2 is the link column in the table StoryFetchCallback creates (_id, false,
                // link).
                item.url = cursor.getString(2);
                stories.add(item);
            }
            this.retryLayout.setVisibility(View.GONE);
        }
        cursor.close();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_list, container, false);

        this.recyclerView = root.findViewById(R.id.story_list);
        emptyView = root.findViewById(R.id.empty_text);
        this.progressBar = root.findViewById(R.id.progress_bar);
        this.retryLayout = root.findViewById(R.id.retry_layout);

        this.networkReceiver = new ConnectivityReceiver();
        // The receiver is registered with the activity while this view lives; onDestroyView
        // unregisters it.
        getActivity().registerReceiver(this.networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        this.recyclerView.setLayoutManager(layoutManager);

        this.recyclerView.addOnScrollListener(new EndlessScrollListener(this, layoutManager));

        // Must exist before loadStoriesFromDb runs or the callbacks add to it.
        stories = new ArrayList();
        this.dbHelper = new DatabaseHelper(getContext(), "story.db", null, 1);
        Cursor cursor = this.dbHelper.getReadableDatabase().rawQuery("SELECT * FROM story", null);

        // With cached rows, stories is filled now and the server is asked only for reload info.
        if (cursor.getCount() > 0) {
            loadStoriesFromDb();
            StoryApi storyApi = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(AppInterface.baseUrl())
                    .build()
                    .create(StoryApi.class);
            Call call = storyApi.getReloadInfo();
            call.enqueue(new StoryFetchCallback(this, 1));
        } else {
            fetchStories();
        }
        cursor.close();

        // Built after the requests are enqueued but on the same thread. Retrofit on Android
        // delivers callbacks on the main thread afterwards, so they find adapter already set.
        this.adapter = new StoryAdapter(0);
        this.adapter.items = new ArrayList();
        this.adapter.context = getContext();
        // Copies stories as it is now; later rows reach the adapter only through the callbacks'
        // own addAll.
        this.adapter.items.addAll(stories);
        this.recyclerView.setAdapter(this.adapter);
        StoryFetchCallback callback = new StoryFetchCallback(this, 0);
        // A mode 0 callback serves as the adapter's listener, which StoryAdapter casts to
        // StoryFetchCallback for type 0 rows.
        this.adapter.listener = callback;

        // The retry button runs ClickDispatcher action 0, which calls fetchStories.
        root.findViewById(R.id.retry).setOnClickListener(new ClickDispatcher(this, 0));

        return root;
    }

    @Override
    public final void onDestroyView() {
        // Balances the registerReceiver call made in onCreateView.
        getActivity().unregisterReceiver(this.networkReceiver);
        super.onDestroyView();
    }

    /**
     * Starts StoryFullScreen with the tapped position as the position extra; called from
     * StoryAdCallback.
     */
    public final void openStory(int position) {
        Intent intent = new Intent(getActivity(), StoryFullScreen.class);
        intent.putExtra("position", position);
        getActivity().startActivity(intent);
    }
}
