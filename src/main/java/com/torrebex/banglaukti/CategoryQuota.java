package com.torrebex.banglaukti;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrebex.banglaukti.Ads.InterstitialAdShow;
import com.torrebex.banglaukti.Ads.StoreAdData;
import com.torrebex.banglaukti.MainActivity.MainActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import database.FavoriteDatabaseHelper;
import database.QuoteDatabaseHelper;
import insets.InsetsListener;
import app.list.MultiTypeAdapter;
import app.menu.ShareHelper;
import app.menu.SoundManager;
import story.AdVisibilityListener;
import util.ToastUtil;
import widgets.BackPressedCallback;
import widgets.QuoteItem;

import java.util.ArrayList;
import java.util.Random;

/**
 * Shows the quotes of one category, picked by the "categoryText" extra, as a scrolling list.
 */
public class CategoryQuota extends AppCompatActivity implements View.OnClickListener {

    public int counter = 1, scroll = 0, selectKey = 0, quotaOffset = 0;
    public int categoryImage, startValue, endValue, quoteCount;
    public String text;
    public ImageView back, share, scrollTop;
    public RecyclerView recyclerView;
    public TextView nameOfCategory;
    public ShareHelper shareImg;
    public String[] categoryString, bengaliDigits;
    public MultiTypeAdapter adapter;
    public QuoteDatabaseHelper database;
    public FavoriteDatabaseHelper databaseHelper;
    public QuoteResources quoteResources;
    public SoundManager preference;
    public SQLiteDatabase sqLiteDatabase;
    public static final int randomInt = 0;

    @SuppressLint({"ResourceAsColor", "SetTextI18n", "NotifyDataSetChanged"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.quota_list);

        View mainLayout = findViewById(R.id.mainLayout);
        ViewCompat.setOnApplyWindowInsetsListener(mainLayout, new InsetsListener(11));


        preference = new SoundManager(this);
        shareImg = new ShareHelper(this);
        quoteResources = new QuoteResources(this);
        database = new QuoteDatabaseHelper(this);
        databaseHelper = new FavoriteDatabaseHelper(this);
        back = findViewById(R.id.back);
        share = findViewById(R.id.shareImg);
        nameOfCategory = findViewById(R.id.categoryText);
        scrollTop = findViewById(R.id.scrollTop);

        back.setOnClickListener(this);
        share.setOnClickListener(this);
        scrollTop.setOnClickListener(this);
        preference.setRatingValue(preference.getRatingValue() + 1);

        // The rating prompt is shown only at these visit counts
        if (preference.getRatingValue() == 5 || preference.getRatingValue() == 8
                || preference.getRatingValue() == 15 || preference.getRatingValue() == 22
                || preference.getRatingValue() == 30 || preference.getRatingValue() == 40
                || preference.getRatingValue() == 50 || preference.getRatingValue() == 60) {
            MainActivity.showRatingDialog(this);
        }
        bengaliDigits = getResources().getStringArray(R.array.bengaliNumber);
        recyclerView = findViewById(R.id.quotaList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        adapter = new MultiTypeAdapter(this);
        recyclerView.setAdapter(adapter);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            text = extras.getString("categoryText");
        }
        nameOfCategory.setText(text);

        categoryString = getResources().getStringArray(R.array.categoryName);
        for (int i = 0; i < categoryString.length; i++) {
            // Matching uses contains, so when several names hold the text the last match wins;
            // with no match counter stays 1.
            if (categoryString[i].contains(text)) {
                counter = i;
            }
        }
        // counter indexes both imageIds and counts, so those arrays must follow the order of the
        // categoryName array.
        categoryImage = SoundManager.imageIds[counter];

        // Quote ids are numbered in category order, so the start of this category is the sum of
        // the counts before it.
        for (int i = 0; i < counter; i++) {
            scroll += quoteResources.counts[i];
        }
        // Worked number: counts of 10 and 20 before the third category give scroll 30, so ids 31
        // through 30 plus its own count.
        startValue = scroll + 1;
        endValue = scroll + quoteResources.counts[counter];

        preference.getSolidOrRandom();
        try {
            sqLiteDatabase = database.getWritableDatabase();
            sqLiteDatabase.query("main", new String[]{"_id", "false", "qnique", "quota"},
                    null, null, null, null, null).close();
        } catch (Exception ignored) {
        }

        sqLiteDatabase = databaseHelper.getWritableDatabase();
        sqLiteDatabase.query("favorite_table", new String[]{"_id", "false", "quota"},
                null, null, null, null, null).close();

        Random random = new Random();
        // Picks the starting icon for the list; nextInt throws when iconIds has only one entry,
        // because the bound becomes zero.
        int randomItemRange = random.nextInt((quoteResources.iconIds.length - 1));

        ArrayList<QuoteItem> quoteItems = new ArrayList<>();
        Cursor c = database.getQuotesBetween(startValue, endValue);

        // An empty range only shows a toast, and the adapter then receives an empty list.
        if (c.getCount() == 0) {
            ToastUtil.showToast(this, R.drawable.nofound, R.string.no_list_found, Toast.LENGTH_LONG);
        } else {
            int id = 1;
            while (c.moveToNext()) {
                // Wraps the icon index so it cycles through iconIds for lists longer than the
                // array.
                if (randomItemRange >= quoteResources.iconIds.length) {
                    randomItemRange = 0;
                }
                // Odd icon positions get the orange color and even ones dark gray, so colors
                // alternate as the index advances.
                int color = (randomItemRange % 2 != 0) ? getResources().getColor(R.color.orenge) :
                        getResources().getColor(R.color.more_darkgary);
                int imageId = quoteResources.iconIds[randomItemRange++];
                String quoteText = c.getString(1);
                String categoryQuota = c.getString(2);
                String quoteAuthor = c.getString(3);
                QuoteItem quoteItem = new QuoteItem();
                // number counts from 1 in cursor order, not from the database id.
                quoteItem.position = id;
                quoteItem.count = color;
                quoteItem.level = imageId;
                quoteItem.title = quoteText;
                quoteItem.subtitle = categoryQuota;
                quoteItem.author = quoteAuthor;
                quoteItems.add(quoteItem);
                id++;
            }
        }
        c.close();
        ((ArrayList<QuoteItem>) adapter.data).addAll(quoteItems);

        @SuppressLint("Recycle") Cursor cursor = databaseHelper.getReadableDatabase().rawQuery("SELECT * FROM favorite_table ORDER BY _id DESC", null);
        // The favorites total is kept for the share menu, where it is shown in Bengali digits.
        quoteCount = cursor.getCount();
        cursor.close();

        if (!preference.getQuotesAnimation()) {
            RelativeLayout adContainer = findViewById(R.id.adView);
            Context myApp = getApplicationContext();
            StoreAdData adData = new StoreAdData(myApp);
            // The banner loads only when both flags allow it; otherwise the container is removed
            // from the layout.
            if (MainActivity.gdprPending && adData.setQuotesBanner()) {
                AdView adMobBannerAd = findViewById(R.id.adMobBanner);
                AdRequest adRequest = new AdRequest.Builder().build();
                adMobBannerAd.loadAd(adRequest);
                // Set an AdListener
                adMobBannerAd.setAdListener(new AdVisibilityListener(adContainer, 1));
            } else {
                adContainer.setVisibility(View.GONE);
            }
        }

        InterstitialAdShow.loadInterstitialAds(this);
        // Back presses go through the shared callback with code 5.
        getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(CategoryQuota.this, 5));
    }

    @SuppressLint({"NonConstantResourceId", "NotifyDataSetChanged"})
    @Override
    public void onClick(View v) {
        preference.playSound(R.raw.click);
        switch (v.getId()) {
            case R.id.back:
                /*Interstitial-Show*/
                InterstitialAdShow.showBackInterstitialAds(this);
                break;
            case R.id.scrollTop:
                // Scrolls the list back to its first item.
                recyclerView.scrollToPosition(0);
                break;
            case R.id.shareImg:
                int[] location = new int[2];
                share.getLocationOnScreen(location);
                Point clickPosition = new Point();
                clickPosition.x = location[0];
                clickPosition.y = location[1];
                shareImg.showSharePopup(this, clickPosition, convertToBengali(quoteCount), text, 1, recyclerView, adapter);
                break;
        }
    }

    /*Bengali_Numerals*/
    public final String convertToBengali(int number) {
        String convertToInt = String.valueOf(number);
        int lengthOfString = convertToInt.length();

        if (lengthOfString == 1) {
            convertToInt = bengaliDigits[convertToInt.charAt(0) - '0'];
        } else if (lengthOfString == 2) {
            // Worked number: 42 becomes bengaliDigits[4] followed by bengaliDigits[2].
            int firstDigit = convertToInt.charAt(0) - '0';
            int secondDigit = convertToInt.charAt(1) - '0';
            convertToInt = bengaliDigits[firstDigit] + bengaliDigits[secondDigit];
        } else if (lengthOfString == 3) {
            int firstDigit = convertToInt.charAt(0) - '0';
            int secondDigit = convertToInt.charAt(1) - '0';
            int thirdDigit = convertToInt.charAt(2) - '0';
            convertToInt = bengaliDigits[firstDigit] + bengaliDigits[secondDigit] + bengaliDigits[thirdDigit];
        } else {
            convertToInt = shareImg.toBanglaNumber(number);
        }
        return convertToInt;
    }

    @SuppressLint("range")
    public final void updateQuoteFavorite(@NonNull String uniqueValue, String action) {
        try {
            ArrayList<String> key = new ArrayList<>();
            Cursor c = database.getReadableDatabase().rawQuery("SELECT * FROM main WHERE qnique = ? ", new String[]{uniqueValue});
            if (c.getCount() == 0) {
                ToastUtil.showToast(this, R.drawable.nofound, R.string.no_list_found, Toast.LENGTH_LONG);
            } else {
                while (c.moveToNext()) {
                    key.add(c.getString(0));
                }
            }
            c.close();
            // Only the first matching row is updated, even when several rows share the same value.
            database.updateFavorite(key.get(0), action);

        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the only one handled here; a denial shows a toast and nothing else.
        if (requestCode == 1) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_DENIED)) {
                ToastUtil.showToast(this, R.drawable.nofound, R.string.permission_denied, Toast.LENGTH_LONG);
            }
        }
    }
}
