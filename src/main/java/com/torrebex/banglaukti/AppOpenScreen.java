/*
 * Splash screen that checks the quote table before the main screen opens. onCreate starts an async
 * ad-settings fetch, then compares the main table's row count with the bundled quote list. On a
 * mismatch, BackgroundThread rebuilds the table while openMainActivity, on its own thread, steps
 * the progress bar 40 times at 250 ms (about 10 s) and then waits for the rebuild; otherwise it
 * fills the bar in 50 steps of 16 ms. Both paths close the shared cursors, start MainActivity and
 * finish, and back presses only show a toast.
 */
package com.torrebex.banglaukti;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.splashscreen.SplashScreen;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import database.QuoteDatabaseHelper;
import app.menu.SoundManager;
import util.ToastUtil;

import com.torrebex.banglaukti.Ads.AdModel;
import com.torrebex.banglaukti.Ads.AppInterface;
import com.torrebex.banglaukti.Ads.InterstitialAdShow;
import com.torrebex.banglaukti.Ads.StoreAdData;
import com.torrebex.banglaukti.MainActivity.MainActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppOpenScreen extends AppCompatActivity {

    Thread thread, rebuild;
    /**
     * Built on the main thread with the activity, so runnables posted from the worker thread
     * update views on the UI thread.
     */
    Handler handler = new Handler();
    QuoteDatabaseHelper quoteDatabase;
    SQLiteDatabase sqLiteDatabase;
    QuoteResources quoteResources;
    ImageView icon;
    ProgressBar progressBar;
    int iconIds[];
    String[] titles;
    TextView title;
    Cursor cursor,mainTableCursor;
    SoundManager soundManager;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        SplashScreen splashScreen = SplashScreen.installSplashScreen(this);
        // Returning false lets the system splash go away as soon as the first frame is drawn.
        splashScreen.setKeepOnScreenCondition(() -> false);

        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_app_open_screen);
        View rootView = findViewById(R.id.current_layout);

        ViewCompat.setOnApplyWindowInsetsListener(rootView, AppOpenScreen::applyInsetPadding);

        soundManager = new SoundManager(this);
        updateAd();
        quoteResources = new QuoteResources(this);
        quoteDatabase = new QuoteDatabaseHelper(this);
        icon = findViewById(R.id.splash_icon);
        title = findViewById(R.id.splash_title);
        progressBar = findViewById(R.id.progressBar);

        iconIds = SoundManager.imageIds;
        titles = getResources().getStringArray(R.array.categories);

        openMainTable();
        // openMainActivity repeats this same count test before joining rebuild, and rebuild is
        // only created when it fails, so the two tests must stay in step.
        cursor = quoteDatabase.getQuotesBetween(0, quoteResources.quotes.size());
        if (cursor.getCount() != quoteResources.quotes.size()) {
            rebuild = new BackgroundThread();
            rebuild.start();
        }
        // The wait and progress steps run off the UI thread, so the sleeps do not block drawing.
        thread = new Thread(this::openMainActivity);
        thread.start();

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                ToastUtil.showToast(AppOpenScreen.this, R.drawable.ic_info, R.string.exit_error, Toast.LENGTH_LONG);
            }
        } );

    }


    public void openMainTable() {
        // The writable handle stays in sqLiteDatabase, which BackgroundThread uses to drop and
        // recreate the table; mainTableCursor is closed in openMainActivity.
        sqLiteDatabase = quoteDatabase.getWritableDatabase();
        mainTableCursor = sqLiteDatabase.query("main", new String[]{
                "_id",
                "false",
                "qnique",
                "quota"}, null, null, null, null, null);
    }

    private void updateAd() {
        StoreAdData storeAdData = new StoreAdData(this);
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(AppInterface.baseUrl())
                .build();
        AppInterface uktiInterface = retrofit.create(AppInterface.class);
        Call<AdModel> call = uktiInterface.getUktiAdInfo();
        // The request runs asynchronously; an unsuccessful response or a failure changes nothing,
        // so earlier stored ad settings remain.
        call.enqueue(new Callback<AdModel>() {
            @Override
            public void onResponse(@NonNull Call<AdModel> call, @NonNull Response<AdModel> response) {
                if (response.isSuccessful()) {
                    AdModel uktiAdModel = response.body();
                    storeAdData.setMainBanner(uktiAdModel.isMainBanner());
                    storeAdData.setQuotesBanner(uktiAdModel.isQuotesBanner());
                    storeAdData.setStoryBanner(uktiAdModel.isImageBanner());
                    storeAdData.setLoadInterstitial(uktiAdModel.isLoadInterstitial());
                    storeAdData.setAdLoadTimer(uktiAdModel.getAdLoadTimer());
                    // The new ad timer takes effect at once for interstitials in this process, not
                    // only after the next launch.
                    InterstitialAdShow.SKIP_TIME = storeAdData.getAdLoadTimer();
                }
            }

            @Override
            public void onFailure(@NonNull Call<AdModel> call, @NonNull Throwable t) {
            }
        });
    }

    public void openMainActivity() {
        try {
            if (cursor.getCount() != quoteResources.quotes.size()) {
                for (int i = 0; i < 40; i++) {
                    Thread.sleep(250);
                    // step runs from 1 to 40 and is a fresh variable per loop so the posted lambda
                    // captures its own value; iconIds and titles need at least 41 entries.
                    int step = i + 1;
                    handler.post(() -> {
                        progressBar.setProgress(step);
                        icon.setImageResource(iconIds[step]);
                        title.setText(String.valueOf(titles[step]));
                    });
                }
                // The main screen reads the table, so it opens only once the rebuild is done.
                rebuild.join();
            } else {
                // With a max of 50, the 50 steps fill the bar in about 800 ms.
                progressBar.setMax(50);
                for (int i = 0; i < 50; i++) {
                    Thread.sleep(16);
                    progressBar.setProgress(i + 1);
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Both cursors are closed on either path before leaving the splash.
        cursor.close();
        mainTableCursor.close();
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    public class BackgroundThread extends Thread {

        @Override
        public void run() {
            // Drops and recreates the main table, then inserts every bundled quote trimmed, with
            // qnique ids "img-1" to "img-N". The pre-increment makes the first quote (list index
            // 0) get "img-1".
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS main");
            sqLiteDatabase.execSQL(QuoteDatabaseHelper.createSql);
            int i = 0;
            while (i < quoteResources.quotes.size()) {
                String unique = "img-" + ++i;
                String quote = ((String) quoteResources.quotes.get(i - 1)).trim();
                SQLiteDatabase writableDatabase = quoteDatabase.getWritableDatabase();
                ContentValues values = new ContentValues(2);
                values.put("qnique", unique);
                values.put("quota", quote);
                writableDatabase.insert("main", null, values);
            }
        }
    }

    /**
     * Pads the root view by the system bar insets so content is not drawn under the bars.
     */
    private static WindowInsetsCompat applyInsetPadding(@NonNull View view, @NonNull WindowInsetsCompat windowInsetsCompat) {
        Insets bars = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return windowInsetsCompat;
    }

}
