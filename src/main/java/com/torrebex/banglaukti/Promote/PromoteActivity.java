/*
 * Shows the promoted apps fetched from the server in a vertical list. onCreate wires an empty
 * ArrayList into a MultiTypeAdapter and routes the back arrow and system back through one
 * dispatcher. It then enqueues a Retrofit call whose result is appended to that same list before
 * the adapter is told to redraw. A failed call leaves the list empty.
 */
package com.torrebex.banglaukti.Promote;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.list.ImageItem;
import app.list.MultiTypeAdapter;

import com.torrebex.banglaukti.Ads.AppInterface;
import com.torrebex.banglaukti.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import widgets.BackPressedCallback;

/**
 * The promoted apps from the promotion JSON, each with its image, title, subtitle and a link.
 */
public class PromoteActivity extends AppCompatActivity {
    public MultiTypeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promote);
        RecyclerView list = findViewById(R.id.promote_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultiTypeAdapter();
        adapter.context = this;
        // The list must be a mutable ArrayList, because onResponse casts adapter.data back to
        // ArrayList and appends to it.
        adapter.data = new ArrayList<ImageItem>();
        list.setAdapter(adapter);
        findViewById(R.id.promote_back).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        // BackPressedCallback with mode 1 takes the system back, and the back arrow above feeds
        // the same dispatcher, so both paths end in the same handling.
        getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(this, 1));

        AppInterface api = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(AppInterface.baseUrl())
                .build()
                .create(AppInterface.class);
        api.getAppInformation().enqueue(new Callback<List<ImageItem>>() {
            @Override
            public void onResponse(@NonNull Call<List<ImageItem>> call, @NonNull Response<List<ImageItem>> response) {
                // Retrofit gives a null body for a non-success reply, so such a reply adds nothing
                // and leaves the list as it was.
                if (response.body() != null) {
                    ((ArrayList<ImageItem>) adapter.data).addAll(response.body());
                    adapter.notifyDataSetChanged();
                }
            }

            // Network and parsing failures change nothing, so the list stays as it was, empty.
            @Override
            public void onFailure(@NonNull Call<List<ImageItem>> call, @NonNull Throwable t) {
            }
        });
    }
}
