/*
 * Sets up the app's main screen: a drawer with a navigation menu, a toolbar holding a search box
 * and three buttons, and a three-tab pager titled Quotes, Favorites and Recent. onCreate wires
 * each view to its listener, registers a connectivity receiver that onDestroy removes, and reads
 * the stored grid mode. onClick then flips that mode, rebuilds both category lists and writes the
 * mode back under the same preference key. Several fields are static, so all instances share them
 * and other classes can reach them without an instance; showRatingDialog is static too and needs
 * only an Activity.
 */
package com.torrebex.banglaukti.MainActivity;

import app.menu.PopupMenuClickListener;
import app.menu.SoundManager;

import app.nav.NavCallback;
import app.story.ClickDispatcher;

import network.ConnectivityReceiver;

import widgets.BackPressedCallback;
import widgets.DialogClickListener;
import widgets.SearchTextWatcher;
import widgets.TabPagerAdapter;
import widgets.TabSelectedListener;

import app.quotes.QuoteListFragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.torrebex.banglaukti.Ads.GDPR;
import com.torrebex.banglaukti.MainActivity.Quotes.QuotesFragment;
import com.torrebex.banglaukti.Promote.PromoteActivity;
import com.torrebex.banglaukti.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Objects;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public Toolbar toolbar;
    public EditText searchBox;
    public ImageView promoteButton, clearButton, gridToggleButton;
    /**
     * These static views are reassigned on every onCreate, so they point at the most recently
     * created screen.
     */
    public static RelativeLayout adContainer;
    public static boolean canRequestAds;
    public static boolean favoritesFromDrawer = true;
    /**
     * In the code shown it is only set to 1 or 2, and QuotesFragment.setupGrid uses it directly as
     * a column count: 1 gives one column, 2 gives two.
     */
    public static int gridMode;
    /**
     * Built when the object is constructed, before onCreate runs; its context is also used below
     * to open the GRID_OR_LIST preferences.
     */
    public final SoundManager soundManager = new SoundManager(this);
    public TabLayout tabLayout;
    public ConnectivityReceiver networkReceiver;
    public ViewPager2 viewPager;
    public static MaterialCardView promoteCard;

    /**
     * Shows a rating dialog over any activity, with a pulsing emoji and stars that fill from 0 to
     * 5; each button gets its own listener and a sound manager made for the given activity.
     */
    public static void showRatingDialog(Activity activity) {
        final SoundManager soundManager = new SoundManager(activity);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.one_star_rate_dialog);

        dialog.show();
        // With cancel turned off, back presses and outside touches leave the dialog open, so
        // closing it rests with the two button listeners.
        dialog.setCancelable(false);

        // Initialize views
        RatingBar starRatingBar = dialog.findViewById(R.id.starRatingBar);
        ImageView ivRatingEmoji = dialog.findViewById(R.id.ivRatingEmoji);

        // Start animation
        ivRatingEmoji.startAnimation(AnimationUtils.loadAnimation(
                activity, R.anim.pulse_animation_repeat));

        // Smooth animation of rating
        ObjectAnimator animRating = ObjectAnimator.ofFloat(
                starRatingBar, "rating", 0.0f, 5.0f);
        // The rating property climbs from 0 to 5 over 2500 ms and, with an infinite repeat count,
        // restarts from 0 on each cycle, so the stars keep refilling.
        animRating.setDuration(2500);
        animRating.setRepeatCount(ObjectAnimator.INFINITE);
        animRating.start();

        dialog.findViewById(R.id.btnRateNow).setOnClickListener(
                new PopupMenuClickListener(soundManager, dialog, activity, 2));

        dialog.findViewById(R.id.btnLater).setOnClickListener(
                new DialogClickListener(dialog, soundManager, 0));

    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.main);
        // Pads the root by the system bar insets on all four sides; returning CONSUMED means the
        // views inside it are dispatched no remaining insets.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right,
                    systemBars.bottom);
            return WindowInsetsCompat.CONSUMED;
        });
        // Reset before the consent step, so a value left in this static flag by an earlier screen
        // is not carried over.
        canRequestAds = false;
        new GDPR(this).setGDPR();

        // Internet Network Connectivity
        networkReceiver = new ConnectivityReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver is registered here and unregistered in onDestroy.
        registerReceiver(networkReceiver, filter);

        promoteCard = findViewById(R.id.promote_card);
        adContainer = findViewById(R.id.ad_view_container);
        searchBox = findViewById(R.id.search_box);
        promoteButton = findViewById(R.id.promote);
        clearButton = findViewById(R.id.clear);
        gridToggleButton = findViewById(R.id.grid_toggle_button);
        drawerLayout = findViewById(R.id.main);
        navigationView = findViewById(R.id.nav_view);
        toolbar = findViewById(R.id.main_toolbar);
        toolbar.setTitle(getString(R.string.app_name));

        promoteButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        gridToggleButton.setOnClickListener(this);

        // Toolbar / Action Bar
        setSupportActionBar(toolbar);

        @SuppressLint("RestrictedApi") ActionBar actionBar = getSupportActionBar();
        // setSupportActionBar has just installed the toolbar, so an action bar is expected here;
        // requireNonNull throws at once if it is missing, rather than failing later.
        Objects.requireNonNull(actionBar).show();

        // Menu item click
        navigationView.setNavigationItemSelectedListener(this);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        DrawerArrowDrawable drawerArrowDrawable = toggle.getDrawerArrowDrawable();

        // As a drawer listener, the toggle's arrow icon follows the drawer while it slides.
        drawerLayout.addDrawerListener(toggle);

        final int iconColor = R.color.white;
        int color = ContextCompat.getColor(this, iconColor);

        // The arrow is recoloured to white only when its current colour differs.
        if (color != drawerArrowDrawable.getColor()) {
            drawerArrowDrawable.setColor(color);
        }

        // Sets the arrow and its description to match the drawer state.
        toggle.syncState();

        // This replaces the navigation click handling that the toggle set on the toolbar, so a tap
        // on the toolbar icon goes to the dispatcher instead.
        toolbar.setNavigationOnClickListener(new ClickDispatcher(MainActivity.this, 3));

        // The default of 2 applies when nothing is stored yet; mode 2 shows the list_48px icon and
        // mode 1 shows grid48.
        gridMode = soundManager.context.getSharedPreferences("GRID_OR_LIST", Context.MODE_PRIVATE).getInt("GRID_OR_LIST", 2);
        gridToggleButton.setImageResource(gridMode == 1 ? R.drawable.grid48 : R.drawable.list_48px);

        View content = findViewById(R.id.main_content);

        // Unlike the root listener, this keeps the view's own left and right padding, replaces
        // only the top and bottom, and passes the insets on unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(content, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

            v.setPadding(v.getPaddingLeft(), systemBars.top, v.getPaddingRight(), systemBars.bottom);

            return insets;
        });

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);

        // Adds three empty tabs. Only the first tab is selected, because the tab list is empty only
        // on the first call. These must exist before the mediator gives them titles.
        tabLayout.addTab(tabLayout.newTab(), tabLayout.getTabCount() == 0);
        tabLayout.addTab(tabLayout.newTab(), tabLayout.getTabCount() == 0);
        tabLayout.addTab(tabLayout.newTab(), tabLayout.getTabCount() == 0);

        TabPagerAdapter tabAdapter = new TabPagerAdapter(this);
        tabAdapter.owner = this;
        viewPager.setAdapter(tabAdapter);
        // All three tabs are kept, since the search box, the grid toggle and the tab switch reach
        // both category lists.
        viewPager.setOffscreenPageLimit(2);

        // Titles follow page position: 0 is Quotes, 1 is Favorites and 2 is Recent; any other
        // position would get no text.
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            switch (position) {
                case 0:
                    tab.setText("Quotes");
                    break;
                case 1:
                    tab.setText("Favorites");
                    break;
                case 2:
                    tab.setText("Recent");
                    break;
            }
        });
        // Attach the tabs to the pager
        mediator.attach();

        TabSelectedListener tabSelectedListener = new TabSelectedListener(this);
        // This joins the pager's own tab listener; the same listener is never added twice.
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        searchBox.addTextChangedListener(new SearchTextWatcher(this));

        BackPressedCallback callback = new BackPressedCallback(this, 0);
        // Because this activity is passed as lifecycle owner, the dispatcher uses the callback
        // only while the activity is started and drops it when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    protected void onDestroy() {
        // Each onCreate registers a new receiver, so each onDestroy removes that same one before
        // the activity is torn down.
        unregisterReceiver(networkReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The menu argument is passed as null; the boolean returned tells NavigationView whether
        // to show the item as selected.
        return new NavCallback(this, 1).onMenuItemSelected(null, item);
    }

    @Override
    public void onClick(View v) {
        // The press sound plays for every click, before the view id picks the action.
        soundManager.playSound(R.raw.press);
        final int id = v.getId();
        if (id == R.id.promote) startActivity(new Intent(getApplicationContext(),
                PromoteActivity.class));
        else if (id == R.id.clear) searchBox.setText(null);
        else if (id == R.id.grid_toggle_button) {
            // The search is cleared first because the category list below is rebuilt from all
            // categories, and leftover filter text would no longer match what is shown.
            searchBox.setText("");
            // The mode flips between 2 and 1: from 2 it becomes 1 and QuoteListFragment gets (4,
            // 1); from 1, or any other value, it becomes 2 with (3, 2).
            if (gridMode == 2) {
                gridMode = 1;
                gridToggleButton.setImageResource(R.drawable.grid48);
                QuoteListFragment.setupGrid(4, 1);
            } else {
                gridMode = 2;
                gridToggleButton.setImageResource(R.drawable.list_48px);
                QuoteListFragment.setupGrid(3, 2);
            }
            // With the new mode as span count, mode 1 rebuilds the categories in one column and
            // mode 2 in two; this needs QuotesFragment's view to have been created already.
            QuotesFragment.setupGrid(gridMode);
            // apply writes in the background; onCreate and QuotesFragment read the same
            // GRID_OR_LIST key, with default 2, the next time they start.
            SharedPreferences.Editor editor = soundManager.context.getSharedPreferences("GRID_OR_LIST", Context.MODE_PRIVATE).edit();
            editor.putInt("GRID_OR_LIST", gridMode);
            editor.apply();
        }
    }
}
