package com.torrebex.banglaukti.MainActivity;

import C1.j_2;
import C1.k_2;
import C1.l_2;

import app.menu.PopupMenuClickListener;
import app.menu.SoundManager;

import listeners.NavigationClickListener;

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
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.Toolbar;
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

import g.m_2;

import java.util.ArrayList;
import java.util.Objects;

import q0.A_2;

import u1.c_2;

/**
 * Main screen with a navigation drawer, a search box, a grid/list toggle and three tabs. Several
 * fields are static, so other classes read them without an instance and they keep the values from
 * the last onCreate.
 */
public class MainActivity extends m_2 implements c_2, View.OnClickListener {
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public Toolbar toolbar;
    public EditText searchBox;
    public ImageView promoteButton, clearButton, gridToggleButton;
    public static RelativeLayout adContainer;
    public static boolean gdprPending;
    public static boolean consentShown = true;
    public static int gridMode;
    public final SoundManager helper = new SoundManager(this);
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public static MaterialCardView promoteCard;

    /**
     * Builds its own SoundManager from the given activity, so this dialog can be shown from any
     * screen without a MainActivity.
     */
    public static void showRatingDialog(Activity activity) {
        final SoundManager helper = new SoundManager(activity);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.one_star_rate_dialog);

        dialog.show();
        // The dialog is not cancelable, so it only closes through the "later" or "rate now"
        // buttons.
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
        animRating.setDuration(2500);
        animRating.setRepeatCount(ObjectAnimator.INFINITE);
        animRating.start();

        dialog.findViewById(R.id.btnRateNow).setOnClickListener(
                new PopupMenuClickListener(helper, dialog, activity, 2));

        dialog.findViewById(R.id.btnLater).setOnClickListener(
                new DialogClickListener(dialog, helper, 0));

    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.main);
        // The root takes all four system-bar insets as padding and consumes them, so child views
        // do not get them again.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right,
                    systemBars.bottom);
            return WindowInsetsCompat.CONSUMED;
        });
        // Reset before the consent flow starts, because the static value would otherwise survive
        // from an earlier instance.
        gdprPending = false;
        new GDPR(this).setGDPR();

        // Internet Network Connectivity
        ConnectivityReceiver networkReceiver1 = new ConnectivityReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver is registered here and never unregistered in this class, so every onCreate
        // adds another one.
        registerReceiver(networkReceiver1, filter);

        promoteCard = findViewById(R.id.promote_card);
        adContainer = findViewById(R.id.ad_view_container);
        searchBox = findViewById(R.id.search_box);
        promoteButton = findViewById(R.id.promote);
        clearButton = findViewById(R.id.clear);
        gridToggleButton = findViewById(R.id.grid_toggle_button);
        // drawerLayout is assigned a second time from the same id; this has no further effect.
        drawerLayout = findViewById(R.id.main);
        navigationView = findViewById(R.id.nav_view);
        toolbar = findViewById(R.id.main_toolbar);
        toolbar.setTitle(getString(R.string.app_name));

        promoteButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        gridToggleButton.setOnClickListener(this);

        // Toolbar / Action Bar
        setSupportActionBar(toolbar);

        @SuppressLint("RestrictedApi") g.a_2 actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).m();

        // Menu item click
        navigationView.setNavigationItemSelectedListener(this);

        g.d_2 toggle = new g.d_2(this, drawerLayout, toolbar);
        i.g_2 drawerArrowDrawable = toggle.c;

        drawerLayout.a(toggle);

        final int iconColor = R.color.white;
        int color = E.b_2.a(this, iconColor);

        if (color != drawerArrowDrawable.a.getColor()) {
            drawerArrowDrawable.a.setColor(color);
            drawerArrowDrawable.invalidateSelf();
        }

        boolean isOpen;
        // 8388611 is Gravity.START. If there is no start drawer, it counts as closed.
        View _drawerView = drawerLayout.f(8388611);
        if (_drawerView != null) {
            isOpen = DrawerLayout.o(_drawerView);
        } else {
            isOpen = false;
        }
        // Sets the arrow to match the drawer state: 1.0 for an open drawer, 0.0 for a closed one.
        toggle.d(isOpen ? 1.0f : 0.0f);

        boolean isOpen2;
        View _drawerView2 = drawerLayout.f(8388611);
        if (_drawerView2 != null) {
            isOpen2 = DrawerLayout.o(_drawerView2);
        } else {
            isOpen2 = false;
        }
        // The accessibility description follows the open or closed state, so the state is read
        // again here.
        int contentDescRes = isOpen2 ? toggle.e : toggle.d;
        g.b_2 delegate = toggle.a;
        // The flag makes sure the warning is logged only once for each toggle.
        if (!toggle.f && !delegate.f()) {
            Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon" +
                    " is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            toggle.f = true;
        }
        delegate.c(drawerArrowDrawable, contentDescRes);

        toolbar.setNavigationOnClickListener(new NavigationClickListener(MainActivity.this, 3));

        // Key and file are both "GRID_OR_LIST". 1 means grid and 2, the default, means list, and
        // the icon is chosen to match.
        gridMode = helper.context.getSharedPreferences("GRID_OR_LIST", Context.MODE_PRIVATE).getInt("GRID_OR_LIST", 2);
        gridToggleButton.setImageResource(gridMode == 1 ? R.drawable.grid48 : R.drawable.list_48px);

        View content = findViewById(R.id.main_content);

        // This view pads only top and bottom and keeps its own side padding. It returns the insets
        // unconsumed so its children still get them.
        ViewCompat.setOnApplyWindowInsetsListener(content, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

            v.setPadding(v.getPaddingLeft(), systemBars.top, v.getPaddingRight(), systemBars.bottom);

            return insets;
        });

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);

        // Adds three empty tabs. Only the first tab is selected, because l is empty only on the
        // first call. These must exist before the mediator gives them titles.
        tabLayout.a(tabLayout.f(), tabLayout.l.isEmpty());
        tabLayout.a(tabLayout.f(), tabLayout.l.isEmpty());
        tabLayout.a(tabLayout.f(), tabLayout.l.isEmpty());

        TabPagerAdapter tabAdapter = new TabPagerAdapter(this);
        tabAdapter.fragmentManager = this;
        viewPager.setAdapter(tabAdapter);

        // The titles follow the pager positions 0 to 2. Any other position keeps an empty title.
        C1.m_2 mediator = new C1.m_2(tabLayout, viewPager, (tab, position) -> {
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
        if (mediator.a) {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }
        if ((mediator.e = viewPager.getAdapter()) == null) {
            throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        }
        mediator.a = true;
        ((ArrayList) viewPager.m.b).add(new k_2(tabLayout));
        l_2 pagerTabListener = new l_2(viewPager);
        ArrayList tabListeners = tabLayout.V;
        if (!tabListeners.contains(pagerTabListener)) {
            tabListeners.add(pagerTabListener);
        }
        ((A_2) mediator.e).a.registerObserver(new j_2(mediator, 0));
        mediator.b();
        tabLayout.i(viewPager.getCurrentItem(), 0.0F, true, true, true);

        TabSelectedListener tabSelectedListener = new TabSelectedListener(this);
        // This uses the same V list as the pager listener. The contains check stops the same
        // listener from being added twice.
        ArrayList selectedListeners = tabLayout.V;
        if (!selectedListeners.contains(tabSelectedListener)) {
            selectedListeners.add(tabSelectedListener);
        }

        searchBox.addTextChangedListener(new SearchTextWatcher(this));

        BackPressedCallback callback = new BackPressedCallback(this, 0);
        getOnBackPressedDispatcher().a(this, callback);
    }

    @Override
    public void onClick(View v) {
        // Every click plays the press sound before the action, including clicks on ids not listed
        // here.
        helper.playSound(R.raw.press);
        final int id = v.getId();
        if (id == R.id.promote) startActivity(new Intent(getApplicationContext(),
                PromoteActivity.class));
        else if (id == R.id.clear) searchBox.setText(null);
        else if (id == R.id.grid_toggle_button) {
            // Clears the search so the rebuilt lists show every item and not a filtered subset.
            searchBox.setText("");
            // Switches between 2 (list) and 1 (grid). Any other stored value is treated like grid
            // and becomes list.
            if (gridMode == 2) {
                gridMode = 1;
                gridToggleButton.setImageResource(R.drawable.grid48);
                QuoteListFragment.setupGrid(4, 1);
            } else {
                gridMode = 2;
                gridToggleButton.setImageResource(R.drawable.list_48px);
                QuoteListFragment.setupGrid(3, 2);
            }
            QuotesFragment.setupGrid(gridMode);
            // apply() writes in the background, so a read right after this in the same process
            // still sees the new value.
            SharedPreferences.Editor editor = helper.context.getSharedPreferences("GRID_OR_LIST", Context.MODE_PRIVATE).edit();
            editor.putInt("GRID_OR_LIST", gridMode);
            editor.apply();
        }
    }
}
