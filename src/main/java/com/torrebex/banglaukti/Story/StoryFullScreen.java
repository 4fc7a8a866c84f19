package com.torrebex.banglaukti.Story;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;


import app.menu.ShareHelper;
import app.menu.SoundManager;
import app.story.StoryAdapter;
import app.story.StoryListFragment;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.torrebex.banglaukti.Ads.InterstitialAdShow;
import com.torrebex.banglaukti.R;

import handlers.RewardEarnedListener;
import story.ItemViewHolder;
import story.StoryClickListener;
import story.StoryTimer;
import widgets.BackPressedCallback;

/**
 * The stories one a page, from the "position" extra on: each page runs a 10-second timer that moves
 * on by itself, held to pause; coins are spent to save or share a story and earned by rewarded ads.
 */
public class StoryFullScreen extends AppCompatActivity {
    /** The coins the user holds for sharing and saving stories (preference totalCoin). */
    public static int coins;
    public SoundManager soundManager;
    public ViewPager2 viewPager;
    public ProgressBar progressBar;
    public TextView coinText;
    /** Shown for half a second while a story image is saved or shared; the page is redrawn without its badge. */
    public Dialog loader;
    public Dialog loadingDialog;
    public RewardedAd rewardedAd;
    /**
     * 10000 ms is 10 seconds, one page's full time. startTimer uses this value, so a paused page
     * resumes with what it has left.
     */
    public long remainingTime = 10000;
    public StoryTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_full_screen);
        soundManager = new SoundManager(this);
        viewPager = findViewById(R.id.story_pager);
        progressBar = findViewById(R.id.story_progress);
        coinText = findViewById(R.id.coin_text);
        // Read on every open. The count is static so RewardEarnedListener can add to it and show
        // it here.
        coins = getSharedPreferences("totalCoin", MODE_PRIVATE).getInt("totalCoin", 0);
        coinText.setText(ShareHelper.toBanglaNumber(this, coins));

        StoryAdapter adapter = new StoryAdapter(1);
        adapter.context = this;
        // The adapter gets the same list object the story tab holds, not a copy.
        adapter.items = StoryListFragment.stories;
        adapter.listener = new RewardEarnedListener(this);
        viewPager.setAdapter(adapter);
        // Opens on the tapped story. Without the extra it opens on the first. False jumps there
        // with no scroll animation.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0), false);

        loader = new Dialog(this);
        loader.setContentView(R.layout.layout_dialog_customize);
        loader.setOnShowListener(d -> {
            // The current page's badge is hidden at once, before the picture is taken 5 ms after the tap.
            RecyclerView.ViewHolder page = ((RecyclerView) viewPager.getChildAt(0)).findViewHolderForAdapterPosition(viewPager.getCurrentItem());
            if (page != null) {
                ((ItemViewHolder) page).badge.setVisibility(View.GONE);
            }
            // Redraws the page without its badge. The dialog closes 500 ms later.
            adapter.notifyItemChanged(viewPager.getCurrentItem());
            viewPager.postDelayed(loader::dismiss, 500);
        });

        // Modes 0, 1 and 2 pick the watch-ad, save and share actions. ClickHandler also uses 0 for
        // the badge.
        findViewById(R.id.watch_ad).setOnClickListener(new StoryClickListener(this, 0));
        findViewById(R.id.save_story).setOnClickListener(new StoryClickListener(this, 1));
        findViewById(R.id.share_story).setOnClickListener(new StoryClickListener(this, 2));
        findViewById(R.id.story_back).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(this, 3));
        InterstitialAdShow.loadInterstitialAds(this);
        startTimer();
    }

    /** Runs the current page's timer for the time it has left. */
    public void startTimer() {
        // Cancels any running timer first, so two timers never advance the pages at once.
        stopTimer();
        timer = new StoryTimer(this, remainingTime);
        timer.start();
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            // Cleared so a second stopTimer call does nothing.
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Stopped before destruction so the timer cannot fire on a destroyed screen.
        stopTimer();
        super.onDestroy();
    }
}
