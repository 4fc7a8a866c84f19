/*
 * Full-screen quote pager that shows either one category's quotes or the saved favourites, chosen
 * by the "activity" extra (1 or 2) and the "categoryText" extra. onCreate fills parallel lists
 * (favoriteFlags, uniqueIds, quoteTexts, and for favourites also categoryList and iconList), where
 * entry i of each list belongs to the same row. The pager adapter is built with this activity only
 * after those lists are filled. quoteCursor is opened in onCreate and closed in onDestroy, and the
 * back icon reopens the calling screen with the same extras.
 */
package com.torrebex.banglaukti;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import database.FavoriteDatabaseHelper;
import database.QuoteDatabaseHelper;
import app.menu.ShareHelper;
import app.menu.SoundManager;
import util.ToastUtil;
import widgets.BackPressedCallback;

import com.torrebex.banglaukti.Ads.InterstitialAdShow;

import java.util.ArrayList;

public class AppFullScreen extends AppCompatActivity {

    public static final int DEFAULT_MODE = 0;
    public RelativeLayout topLayout,animationLayout;
    public LinearLayout listLayout,shareLayout,copyLayout,reportLayout,saveLayout,favoriteLayout,emptyStateLayout,bottomLayout,downloadLayout;
    public TextView categoryTitle,countText;
    public ImageView backIcon,categoryIcon,shareIcon;
    public ViewPager2 viewPager;
    public Cursor quoteCursor;
    /**
     * Raw lists shared with code that gets this activity; they must stay the same length per mode,
     * because index i across them describes one quote.
     */
    public ArrayList favoriteFlags,categoryList,iconList, quoteTexts, uniqueIds;
    public String categoryText = "none";
    /**
     * Used unchanged unless activityType is 1, where it is replaced by the category's icon.
     */
    public int iconResource = R.drawable.bangla_jibonmuki_uktigula;
    /**
     * quotaStart gathers the quote counts of the categories before categoryIndex; startIndex and
     * endIndex are the id bounds passed to getQuotesBetween.
     */
    public int categoryIndex = 1, activityType, quotaStart = 0, quotaOffset = 0, startIndex, endIndex;
    public SQLiteDatabase database;
    public boolean animationEnabled = true;
    public Animation fadeInAnimation,fadeOutAnimation,slideAnimation;
    public FavoriteDatabaseHelper favoriteDatabase;
    public QuoteResources quoteResources;
    public ShareHelper shareHelper;
    public SoundManager soundManager;
    public QuoteDatabaseHelper quoteDatabase;
    public String[] categoryNames;

    public final void loadFavoriteQuotes()
    {
        // Newest favourites come first because of ORDER BY _id DESC.
        Cursor cursor = favoriteDatabase.getReadableDatabase().rawQuery("SELECT * FROM favorite_table ORDER BY _id DESC",null);

        // With no favourites the list is hidden, the empty-state layout is shown on a grey
        // background, and no list is filled.
        if (cursor.getCount() == 0) {
            ToastUtil.showToast(this, R.drawable.ic_info, R.string.no_quotes, Toast.LENGTH_LONG);

            topLayout.setBackgroundColor(Color.parseColor("#DFDEDE"));
            listLayout.setVisibility(View.INVISIBLE);
            emptyStateLayout.setVisibility(View.VISIBLE);
        } else {
            while (cursor.moveToNext()) {
                // Column positions 1 to 5 depend on the column order of favorite_table; reordering
                // that table would shift every list.
                favoriteFlags.add(cursor.getString(1));
                uniqueIds.add(cursor.getString(2));
                quoteTexts.add(cursor.getString(3));
                categoryList.add(cursor.getString(4));
                iconList.add(cursor.getString(5));
            }
        }
        cursor.close();
    }

    public final void loadCategoryQuotes()
    {
        // Only three lists are filled in category mode; categoryList and iconList stay empty.
        Cursor cursor = quoteDatabase.getQuotesBetween(startIndex,endIndex);

        if (cursor.getCount() == 0) {
            ToastUtil.showToast(this, R.drawable.ic_info, R.string.no_quotes, Toast.LENGTH_LONG);
        } else {
            while (cursor.moveToNext()) {
                favoriteFlags.add(cursor.getString(1));
                uniqueIds.add(cursor.getString(2));
                quoteTexts.add(cursor.getString(3));
            }
        }
        cursor.close();
    }

    public final void openCategoryScreen()
    {
        Intent intent = null;
        // activityType picks the screen to return to: 1 opens CategoryQuota, 2 opens UserFavorite,
        // both with the same categoryText.
        if (activityType == 1)
        {
            intent = new Intent(getApplicationContext(), CategoryQuota.class);
            intent.putExtra("categoryText",categoryText);
        }
        else if (activityType == 2)
        {
            intent = new Intent(getApplicationContext(), UserFavorite.class);
            intent.putExtra("categoryText",categoryText);
        }
        intent.putExtra("activity",activityType);
        startActivity(intent);
        // Finishing keeps this screen off the back stack, so returning does not stack another
        // copy.
        finish();
    }
    /** Shows how many favourites there are, in Bengali digits. */
    public final void showFavoriteCount() {
        // The count comes from running the full favourites query and reading the cursor's row
        // count.
        Cursor favorites = favoriteDatabase.getReadableDatabase().rawQuery("SELECT * FROM favorite_table ORDER BY _id DESC", null);
        countText.setText(shareHelper.toBanglaNumber(favorites.getCount()));
        favorites.close();
    }

    /**
     * Finds the main row whose qnique equals the unique id of the page now shown, and passes that
     * row's _id (column 0) with the given value to updateFavorite. If no row matches, ids stays
     * empty, ids.get(0) throws, and the catch ends the method with nothing updated.
     */
    public final void updateQuote(String quote) {
        try {
            ArrayList<String> ids = new ArrayList<>();

            @SuppressLint("Recycle") Cursor cursor = quoteDatabase.getReadableDatabase().rawQuery("SELECT * FROM main WHERE qnique = ? ", new String[]{(String) uniqueIds.get(viewPager.getCurrentItem())});
            if (cursor.getCount() == 0) {
                ToastUtil.showToast(this, R.drawable.ic_info, R.string.no_quotes, Toast.LENGTH_LONG);
            } else {
                while (cursor.moveToNext()) {
                    ids.add(cursor.getString(0));
                }
            }
            cursor.close();
            quoteDatabase.updateFavorite(ids.get(0), quote);
        } catch (Exception e) {
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);

        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_app_full_screen);
        quoteResources = new QuoteResources(this);
        quoteDatabase = new QuoteDatabaseHelper(this);
        favoriteDatabase = new FavoriteDatabaseHelper(this);
        soundManager = new SoundManager(this);
        shareHelper = new ShareHelper(this);
        quoteTexts = new ArrayList<>();
        uniqueIds = new ArrayList<>();
        favoriteFlags = new ArrayList<>();
        categoryList = new ArrayList<>();
        iconList = new ArrayList<>();
        topLayout = findViewById(R.id.layout_fullscreen_top);
        listLayout = findViewById(R.id.layout_fullscreen_list);
        shareLayout = findViewById(R.id.share_layout);
        copyLayout = findViewById(R.id.copy_layout);
        reportLayout = findViewById(R.id.layout_fullscreen_report);
        saveLayout = findViewById(R.id.save_layout);
        downloadLayout = findViewById(R.id.download_layout);
        favoriteLayout = findViewById(R.id.layout_fullscreen_favorite);
        emptyStateLayout = findViewById(R.id.layout_fullscreen_empty);
        animationLayout = findViewById(R.id.animation_layout);
        bottomLayout = findViewById(R.id.layout_bottom);
        backIcon = findViewById(R.id.btn_fullscreen_back);
        categoryIcon = findViewById(R.id.image_category_icon);
        shareIcon = findViewById(R.id.image_share_icon);
        categoryTitle = findViewById(R.id.text_category_title);
        countText = findViewById(R.id.text_quota_count);
        countText = findViewById(R.id.text_quota_count);
        backIcon.setOnClickListener(
                v -> openCategoryScreen());
        Bundle bundle = getIntent().getExtras();
        // Without extras, categoryText stays "none" and activityType stays 0, so neither list is
        // loaded.
        if (bundle != null)
        {
            categoryText = bundle.getString("categoryText");
            activityType = bundle.getInt("activity");
        }
        if (activityType == 1)
        {
            categoryNames = getResources().getStringArray(R.array.categories);
            // The last category whose name contains categoryText wins; if none match,
            // categoryIndex keeps its default of 1.
            for (int i = 0; i < categoryNames.length; i++)
            {
                if (categoryNames[i].contains(categoryText))
                    categoryIndex = i;
            }
            iconResource = SoundManager.imageIds[categoryIndex];
            // Ids are laid out category after category. For example, with counts 10, 20 and 30 and
            // categoryIndex 2, quotaStart is 30, startIndex is 31 and endIndex is 60.
            for (int i = 0; i < categoryIndex; i++)
                quotaStart += quoteResources.counts[i];
            startIndex = quotaStart + 1;
            endIndex = quotaStart + quoteResources.counts[categoryIndex];
            // A load failure is ignored, leaving whatever rows were added before it.
            try {
                loadCategoryQuotes();
            } catch (Exception ignored) {
            }

        }
        else if (activityType == 2)
            loadFavoriteQuotes();
        if (activityType == 1)
            categoryTitle.setText(categoryText);
        categoryIcon.setImageResource(iconResource);
        try {
            database = quoteDatabase.getWritableDatabase();
            // The query result is closed at once and any exception is ignored.
            database.query("main", new String[]{
                    "_id",
                    "false",
                    "qnique",
                    "quota"}, null, null, null, null, null).close();
        }catch (Exception ignored)
        {
        }

        // The database field now points at the favourites database; quoteCursor stays open until
        // onDestroy.
        database = favoriteDatabase.getWritableDatabase();
        quoteCursor = database.query("favorite_table", new String[]{"_id", "false", "quota"}, null, null, null, null, null);
        SharedPreferences preferences = soundManager.context.getSharedPreferences("fullscreenAnimation", MODE_PRIVATE);
        // The single & evaluates both sides; the animation needs the preference (default true) and
        // more than three loaded quotes.
        if (preferences.getBoolean("fullscreenAnimation",true) & (quoteTexts.size() > 3))
        {
            animationLayout.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(this,R.anim.slide_top_alpha);
            bottomLayout.startAnimation(animation);
        }
        viewPager = findViewById(R.id.quote_view_pager);
        // Created after the lists are filled, so the adapter sees the loaded quotes.
        QuotePagerAdapter quotePagerAdapter = new QuotePagerAdapter(this);
        viewPager.setAdapter(quotePagerAdapter);
        InterstitialAdShow.loadInterstitialAds(this);

        getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(this,4));

    }

    @Override
    protected final void onDestroy() {
        // Closes the cursor opened in onCreate before the activity is torn down.
        quoteCursor.close();
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled, and only a denial of its first permission shows the
        // toast.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            ToastUtil.showToast(this, R.drawable.ic_info, R.string.permission_denied, Toast.LENGTH_LONG);
        }
    }

}
