/*
 * Shows all quotes of one category as a vertical list. onCreate takes the category name from the
 * intent, finds its index in the categoryName array, and adds up the per-category counts that come
 * before it to get an inclusive range of quote ids. It then loads the rows in that range into
 * QuoteItems for MultiTypeAdapter and counts the favorite rows for the share popup. It also raises
 * a stored visit counter that can trigger the rating dialog, sets up the banner and interstitial
 * ads, and registers back handling. onClick covers back, scroll-to-top and the share popup, and
 * convertToBengali formats that count in Bengali digits.
 */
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

public class CategoryQuota extends AppCompatActivity implements View.OnClickListener {

    /**
     * quotaStart is a running sum built in onCreate, so it has to start at 0 and is only correct
     * for one pass per instance.
     */
    public int categoryIndex = 1, quotaStart = 0, selectKey = 0, quotaOffset = 0;
    /**
     * startValue and endValue are the inclusive quote ids passed to getQuotesBetween;
     * favoriteCount is the favorite row count read once in onCreate and not refreshed later in
     * this class.
     */
    public int categoryImage, startValue, endValue, favoriteCount;
    public String categoryText;
    public ImageView back, share, scrollTop;
    public RecyclerView recyclerView;
    public TextView nameOfCategory;
    public ShareHelper shareHelper;
    /**
     * bengaliDigits comes from the bengaliNumber array and is indexed by a digit from 0 to 9 in
     * convertToBengali.
     */
    public String[] categoryNames, bengaliDigits;
    public MultiTypeAdapter adapter;
    public QuoteDatabaseHelper quoteDatabase;
    public FavoriteDatabaseHelper favoriteDatabase;
    public QuoteResources quoteResources;
    public SoundManager soundManager;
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


        soundManager = new SoundManager(this);
        shareHelper = new ShareHelper(this);
        quoteResources = new QuoteResources(this);
        quoteDatabase = new QuoteDatabaseHelper(this);
        favoriteDatabase = new FavoriteDatabaseHelper(this);
        back = findViewById(R.id.back);
        share = findViewById(R.id.shareImg);
        nameOfCategory = findViewById(R.id.categoryText);
        scrollTop = findViewById(R.id.scrollTop);

        back.setOnClickListener(this);
        share.setOnClickListener(this);
        scrollTop.setOnClickListener(this);
        // The stored counter goes up by one each time this screen is created, and the check below
        // reads the new value.
        soundManager.setRatingValue(soundManager.getRatingValue() + 1);

        // The rating prompt is shown only at these visit counts
        if (soundManager.getRatingValue() == 5 || soundManager.getRatingValue() == 8
                || soundManager.getRatingValue() == 15 || soundManager.getRatingValue() == 22
                || soundManager.getRatingValue() == 30 || soundManager.getRatingValue() == 40
                || soundManager.getRatingValue() == 50 || soundManager.getRatingValue() == 60) {
            MainActivity.showRatingDialog(this);
        }
        // Has to be loaded before any convertToBengali call, which reads it without a check.
        bengaliDigits = getResources().getStringArray(R.array.bengaliNumber);
        recyclerView = findViewById(R.id.quotaList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        adapter = new MultiTypeAdapter(this);
        recyclerView.setAdapter(adapter);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The intent must carry categoryText; if it stays null, the contains call in the loop
            // below throws NullPointerException.
            categoryText = extras.getString("categoryText");
        }
        nameOfCategory.setText(categoryText);

        categoryNames = getResources().getStringArray(R.array.categoryName);
        for (int i = 0; i < categoryNames.length; i++) {
            // Matching uses contains, so when several names hold the text the last match wins;
            // with no match categoryIndex stays 1.
            if (categoryNames[i].contains(categoryText)) {
                categoryIndex = i;
            }
        }
        // categoryIndex indexes both imageIds and counts, so those arrays must follow the order of the
        // categoryName array.
        categoryImage = SoundManager.imageIds[categoryIndex];

        // Adds the counts of every category before this one, giving the number of ids they take
        // up.
        for (int i = 0; i < categoryIndex; i++) {
            quotaStart += quoteResources.counts[i];
        }
        // Worked number: counts of 10 and 20 before the third category give quotaStart 30, so ids 31
        // through 30 plus its own count.
        startValue = quotaStart + 1;
        endValue = quotaStart + quoteResources.counts[categoryIndex];

        soundManager.getSolidOrRandom();
        // Opens the writable quote database and runs a query on main whose cursor is closed at
        // once; any exception is swallowed, so a failure here does not stop the screen.
        try {
            sqLiteDatabase = quoteDatabase.getWritableDatabase();
            sqLiteDatabase.query("main", new String[]{"_id", "false", "qnique", "quota"},
                    null, null, null, null, null).close();
        } catch (Exception ignored) {
        }

        // Unlike the block above, this open and query on favorite_table is outside a try, so a
        // failure ends onCreate; it also leaves sqLiteDatabase pointing at the favorite database.
        sqLiteDatabase = favoriteDatabase.getWritableDatabase();
        sqLiteDatabase.query("favorite_table", new String[]{"_id", "false", "quota"},
                null, null, null, null, null).close();

        Random random = new Random();
        // The starting icon index is random in 0 to length minus 2; with 10 icons that is 0 to 8.
        // An array of one or zero icons gives a bound that nextInt rejects.
        int randomItemRange = random.nextInt((quoteResources.iconIds.length - 1));

        ArrayList<QuoteItem> quoteItems = new ArrayList<>();
        Cursor c = quoteDatabase.getQuotesBetween(startValue, endValue);

        if (c.getCount() == 0) {
            ToastUtil.showToast(this, R.drawable.nofound, R.string.no_list_found, Toast.LENGTH_LONG);
        } else {
            // id is the 1-based position shown within this category, not the database id.
            int id = 1;
            while (c.moveToNext()) {
                // Wraps the icon index to 0 once it passes the last icon, so icons cycle through
                // the list; with 10 icons and a start of 8, rows get 8, 9, 0, 1 and so on.
                if (randomItemRange >= quoteResources.iconIds.length) {
                    randomItemRange = 0;
                }
                // The color follows the icon index, orange for odd and dark gray for even, so
                // neighboring rows alternate.
                int color = (randomItemRange % 2 != 0) ? getResources().getColor(R.color.orenge) :
                        getResources().getColor(R.color.more_darkgary);
                int imageId = quoteResources.iconIds[randomItemRange++];
                // Reads columns 1 to 3 by position as the favorite flag, unique key and text, and
                // skips column 0.
                String favoriteFlag = c.getString(1);
                String uniqueKey = c.getString(2);
                String quoteText = c.getString(3);
                QuoteItem quoteItem = new QuoteItem();
                quoteItem.number = id;
                quoteItem.color = color;
                quoteItem.imageId = imageId;
                quoteItem.favorite = favoriteFlag;
                quoteItem.uniqueKey = uniqueKey;
                quoteItem.text = quoteText;
                quoteItems.add(quoteItem);
                id++;
            }
        }
        c.close();
        ((ArrayList<QuoteItem>) adapter.data).addAll(quoteItems);

        // Only the number of rows is used here; ORDER BY does not change it.
        @SuppressLint("Recycle") Cursor cursor = favoriteDatabase.getReadableDatabase().rawQuery("SELECT * FROM favorite_table ORDER BY _id DESC", null);
        favoriteCount = cursor.getCount();
        cursor.close();

        // When getQuotesAnimation is true, the ad container is left as the layout defines it;
        // otherwise the banner loads only if ads may be requested and the banner setting is on,
        // and the container is hidden in every other case.
        if (!soundManager.getQuotesAnimation()) {
            RelativeLayout adContainer = findViewById(R.id.adView);
            Context myApp = getApplicationContext();
            StoreAdData adData = new StoreAdData(myApp);
            if (MainActivity.canRequestAds && adData.getQuotesBanner()) {
                AdView adMobBannerAd = findViewById(R.id.adMobBanner);
                AdRequest adRequest = new AdRequest.Builder().build();
                adMobBannerAd.loadAd(adRequest);
                // Set an AdListener
                adMobBannerAd.setAdListener(new AdVisibilityListener(adContainer, 1));
            } else {
                adContainer.setVisibility(View.GONE);
            }
        }

        // Loads the interstitial now so the back button can show it later.
        InterstitialAdShow.loadInterstitialAds(this);
        getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(CategoryQuota.this, 5));
    }

    @SuppressLint({"NonConstantResourceId", "NotifyDataSetChanged"})
    @Override
    public void onClick(View v) {
        // Every click plays the sound before the switch, including ids that match no case.
        soundManager.playSound(R.raw.click);
        switch (v.getId()) {
            case R.id.back:
                /*Interstitial-Show*/
                InterstitialAdShow.showBackInterstitialAds(this);
                break;
            case R.id.scrollTop:
                recyclerView.scrollToPosition(0);
                break;
            case R.id.shareImg:
                int[] location = new int[2];
                // The icon's position on screen becomes the anchor point of the share popup.
                share.getLocationOnScreen(location);
                Point clickPosition = new Point();
                clickPosition.x = location[0];
                clickPosition.y = location[1];
                // Passes the favorite count in Bengali digits with mode 1; UserFavorite passes "0"
                // with mode 2.
                shareHelper.showSharePopup(this, clickPosition, convertToBengali(favoriteCount), categoryText, 1, recyclerView, adapter);
                break;
        }
    }

    /*Bengali_Numerals*/
    public final String convertToBengali(int number) {
        // For 0 to 999, each decimal character is mapped to its entry in bengaliDigits; for
        // example, 42 gives bengaliDigits[4] followed by bengaliDigits[2]. Four or more characters
        // go to shareHelper.toBanglaNumber. The number must be non-negative, because a minus sign
        // would give a negative index.
        String convertToInt = String.valueOf(number);
        int lengthOfString = convertToInt.length();

        if (lengthOfString == 1) {
            convertToInt = bengaliDigits[convertToInt.charAt(0) - '0'];
        } else if (lengthOfString == 2) {
            int firstDigit = convertToInt.charAt(0) - '0';
            int secondDigit = convertToInt.charAt(1) - '0';
            convertToInt = bengaliDigits[firstDigit] + bengaliDigits[secondDigit];
        } else if (lengthOfString == 3) {
            int firstDigit = convertToInt.charAt(0) - '0';
            int secondDigit = convertToInt.charAt(1) - '0';
            int thirdDigit = convertToInt.charAt(2) - '0';
            convertToInt = bengaliDigits[firstDigit] + bengaliDigits[secondDigit] + bengaliDigits[thirdDigit];
        } else {
            convertToInt = shareHelper.toBanglaNumber(number);
        }
        return convertToInt;
    }

    @SuppressLint("range")
    public final void updateQuoteFavorite(@NonNull String uniqueValue, String action) {
        try {
            ArrayList<String> key = new ArrayList<>();
            Cursor c = quoteDatabase.getReadableDatabase().rawQuery("SELECT * FROM main WHERE qnique = ? ", new String[]{uniqueValue});
            if (c.getCount() == 0) {
                ToastUtil.showToast(this, R.drawable.nofound, R.string.no_list_found, Toast.LENGTH_LONG);
            } else {
                while (c.moveToNext()) {
                    key.add(c.getString(0));
                }
            }
            c.close();
            quoteDatabase.updateFavorite(key.get(0), action);

        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled, and only a denial shows anything; after a grant the user
        // repeats the action.
        if (requestCode == 1) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_DENIED)) {
                ToastUtil.showToast(this, R.drawable.nofound, R.string.permission_denied, Toast.LENGTH_LONG);
            }
        }
    }
}
