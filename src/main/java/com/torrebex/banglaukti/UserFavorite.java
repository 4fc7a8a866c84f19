/*
 * Lists the saved favorite quotes. onCreate registers a connectivity receiver, reads the category
 * and caller type from the intent, and opens a cursor on favorite_table. cursorForEach then fills
 * the parallel lists keyList, quoteTexts, categoryList and iconList, highest _id first, and shows
 * the count in Bengali digits. An empty table is dropped and recreated, and the empty placeholder
 * is shown. Back goes through a loaded interstitial or straight to onBackImagePressed, which
 * reopens CategoryQuota for type 2 callers. onDestroy unregisters the receiver and closes the
 * cursor field.
 */
package com.torrebex.banglaukti;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrebex.banglaukti.Ads.InterstitialAdShow;
import com.torrebex.banglaukti.MainActivity.MainActivity;
import database.FavoriteDatabaseHelper;
import database.QuoteDatabaseHelper;
import insets.InsetsListener;
import app.list.MultiTypeAdapter;
import app.menu.ShareHelper;
import app.menu.SoundManager;
import network.ConnectivityReceiver;
import story.AdFullScreenCallback;
import util.ToastUtil;
import widgets.BackPressedCallback;

import java.util.ArrayList;

public class UserFavorite extends AppCompatActivity implements View.OnClickListener {
    public int defaultCount = 0;
    /**
     * Comes from the "activity" extra and stays 0 without extras; the value 2 makes back reopen
     * CategoryQuota unless the favorites came from the drawer.
     */
    public int activityType;
    public String categoryText;
    /**
     * The four lists are index-aligned: position i in each comes from the same favorite row.
     */
    public ArrayList<String> keyList, quoteTexts, categoryList, iconList;
    /**
     * Opened in onCreate and kept open until onDestroy closes it.
     */
    public Cursor cursor;
    public ImageView back, share, scrollTop;
    public RecyclerView recyclerView;
    public TextView countFavorite;
    public SQLiteDatabase sqLiteDatabase;
    public SoundManager soundManager;
    public ShareHelper shareHelper;
    public LinearLayout noQuotation;
    public FavoriteDatabaseHelper favoriteDatabase;
    public QuoteDatabaseHelper quoteDatabase;
    public QuoteResources quoteResources;
    public MultiTypeAdapter adapter;
    /**
     * The same instance is registered in onCreate and unregistered in onDestroy, so the two must
     * stay paired.
     */
    public final ConnectivityReceiver networkReceiver = new ConnectivityReceiver();
    public static final int defaultInt = 0;

    @SuppressLint({"NonConstantResourceId", "ResourceAsColor", "NotifyDataSetChanged"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.user_favorite);

        View mainLayout = findViewById(R.id.mainLayout);
        ViewCompat.setOnApplyWindowInsetsListener(mainLayout, new InsetsListener(12));

        // Listens for connectivity changes until the activity is destroyed.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        favoriteDatabase = new FavoriteDatabaseHelper(this);
        quoteDatabase = new QuoteDatabaseHelper(this);
        soundManager = new SoundManager(this);
        shareHelper = new ShareHelper(this);
        quoteResources = new QuoteResources(this);
        quoteTexts = new ArrayList<>();
        categoryList = new ArrayList<>();
        iconList = new ArrayList<>();
        keyList = new ArrayList<>();
        back = findViewById(R.id.back);
        share = findViewById(R.id.shareImg);
        scrollTop = findViewById(R.id.scrollTop);
        noQuotation = findViewById(R.id.NoQuotation);
        countFavorite = findViewById(R.id.favoriteCategoryCount);
        back.setOnClickListener(this);
        share.setOnClickListener(this);
        scrollTop.setOnClickListener(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            categoryText = extras.getString("categoryText");
            activityType = extras.getInt("activity");
        }
        soundManager.getSolidOrRandom();
        adapter = new MultiTypeAdapter(this);

        /*RecyclerView*/
        recyclerView = findViewById(R.id.quotaList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // sqLiteDatabase has to be set before cursorForEach, whose empty-table branch runs its SQL
        // on it.
        sqLiteDatabase = favoriteDatabase.getWritableDatabase();
        cursor = sqLiteDatabase.query("favorite_table", new String[]{"_id", "false", "qnique", "quota"}, null, null, null, null, null);
        /* * Cursor ForEach */
        cursorForEach();
        InterstitialAdShow.loadInterstitialAds(UserFavorite.this);
        getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(UserFavorite.this, 6));
    }

    @SuppressLint("SetTextI18n")
    public final void cursorForEach() {

        // This separate query orders by _id descending, so the lists start with the highest _id.
        @SuppressLint("Recycle") Cursor cursor = favoriteDatabase.getReadableDatabase().rawQuery("SELECT * FROM favorite_table ORDER BY _id DESC", null);
        if (cursor.getCount() == 0) {
            // An empty table is dropped and rebuilt from FavoriteDatabaseHelper.CREATE_TABLE
            // before the placeholder is shown.
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS favorite_table");
            sqLiteDatabase.execSQL(FavoriteDatabaseHelper.CREATE_TABLE);
            noQuotation.setVisibility(View.VISIBLE);
        } else {
            /* * Cursor While Loop*/
            while (cursor.moveToNext()) {
                // Columns 2 to 5 are read by position as key, text, category and icon, and columns
                // 0 and 1 are skipped. The lists are only appended to, so calling this again
                // without clearing them would add every row twice.
                keyList.add(cursor.getString(2));
                quoteTexts.add(cursor.getString(3));
                categoryList.add(cursor.getString(4));
                iconList.add(cursor.getString(5));
            }
        }
        // The count is shown in both branches, so an empty table displays zero in Bengali digits.
        countFavorite.setText(shareHelper.toBanglaNumber(cursor.getCount()));
        cursor.close();


    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(networkReceiver);
        // Closes the cursor field from onCreate; the cursor in cursorForEach is closed there.
        cursor.close();
        super.onDestroy();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        soundManager.playSound(R.raw.click);
        switch (v.getId()) {
            case R.id.back:
                showAdThenOpen();
                break;
            case R.id.scrollTop:
                recyclerView.scrollToPosition(0);
                break;
            case R.id.shareImg:
                int[] location = new int[2];
                share.getLocationOnScreen(location);
                Point clickPosition = new Point();
                clickPosition.x = location[0];
                clickPosition.y = location[1];
                // Mode 2 with a fixed "0" count, where CategoryQuota passes its favorite count and
                // mode 1.
                shareHelper.showSharePopup(this, clickPosition, "0", categoryText, 2, recyclerView, adapter);
                break;
        }
    }

    /* * Interstitial Ads */
    public final void showAdThenOpen() {
        // The interstitial is static and shared with other screens. When one is loaded it is shown
        // and given AdFullScreenCallback; when none is loaded, onBackImagePressed runs at once.
        if (InterstitialAdShow.mInterstitialAd != null) {
            InterstitialAdShow.mInterstitialAd.show(UserFavorite.this);
            InterstitialAdShow.mInterstitialAd.setFullScreenContentCallback(new AdFullScreenCallback(UserFavorite.this, 2));
        } else {
            onBackImagePressed();
        }
    }

    public final void onBackImagePressed(){
        // Both operands are evaluated because of the single &, and the result matches && here
        // since both are plain booleans.
        if (activityType == 2 & !MainActivity.favoritesFromDrawer) {
            Context myApp = getApplicationContext();
            Intent u_intent = new Intent(myApp, CategoryQuota.class);
            u_intent.putExtra("categoryText", categoryText);
            startActivity(u_intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        // Runs in every case, so this screen always closes whether or not CategoryQuota was
        // started.
        finish();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled, and only a denial shows the toast.
        if (requestCode == 1) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_DENIED)) {
                ToastUtil.showToast(this, R.drawable.nofound, R.string.permission_denied, Toast.LENGTH_LONG);
            }
        }
    }
}
