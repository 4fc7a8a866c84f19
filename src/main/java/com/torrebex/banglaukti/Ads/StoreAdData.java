/*
 * Persists the remote ad settings across launches and reads them back with fallbacks. Each setter
 * writes with apply, which returns before the write reaches disk. Each getter reopens its own file
 * and returns a default when nothing was stored, so until values are saved, interstitials and all
 * banners stay off.
 */
package com.torrebex.banglaukti.Ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores each remote ad setting in its own SharedPreferences file, named after its key, in private
 * mode.
 */
public class StoreAdData {
    Context context;
    /**
     * Reassigned on every call to the file of the setting last touched. No method reads it without
     * first reassigning it, so it carries no state between calls.
     */
    SharedPreferences store;

    public StoreAdData(Context context) {
        // The context is kept for every later read and write. Any Context of the app opens the
        // same app-private preference files.
        this.context = context;
    }

    public void setAdLoadTimer(int adLoadTimer) {
        store = context.getSharedPreferences("AdLoadTimer", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = store.edit();
        edit.putInt("AdLoadTimer", adLoadTimer);
        edit.apply();
    }

    public void setLoadInterstitial(boolean loadInterstitial) {
        store = context.getSharedPreferences("LoadInterstitial", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = store.edit();
        edit.putBoolean("LoadInterstitial", loadInterstitial);
        edit.apply();
    }

    public void setMainBanner(boolean mainBanner) {
        store = context.getSharedPreferences("MainBanner", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = store.edit();
        edit.putBoolean("MainBanner", mainBanner);
        edit.apply();
    }

    public void setQuotesBanner(boolean quotesBanner) {
        store = context.getSharedPreferences("QuotesBanner", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = store.edit();
        edit.putBoolean("QuotesBanner", quotesBanner);
        edit.apply();
    }

    /**
     * AdModel has no matching story banner field, so this setting is not filled from that model
     * here.
     */
    public void setStoryBanner(boolean storyBanner) {
        store = context.getSharedPreferences("StoryBanner", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = store.edit();
        edit.putBoolean("StoryBanner", storyBanner);
        edit.apply();
    }

    public int getAdLoadTimer() {
        store = context.getSharedPreferences("AdLoadTimer", Context.MODE_PRIVATE);
        // 75000 is returned until setAdLoadTimer has stored a value.
        return store.getInt("AdLoadTimer", 75000);
    }

    public boolean getLoadInterstitial() {
        store = context.getSharedPreferences("LoadInterstitial", Context.MODE_PRIVATE);
        // False by default, which stops InterstitialAdShow.loadInterstitialAds from loading
        // anything until true is stored.
        return store.getBoolean("LoadInterstitial", false);
    }

    public boolean getMainBanner() {
        store = context.getSharedPreferences("MainBanner", Context.MODE_PRIVATE);
        return store.getBoolean("MainBanner", false);
    }

    public boolean getQuotesBanner() {
        store = context.getSharedPreferences("QuotesBanner", Context.MODE_PRIVATE);
        return store.getBoolean("QuotesBanner", false);
    }

    public boolean getStoryBanner() {
        store = context.getSharedPreferences("StoryBanner", Context.MODE_PRIVATE);
        return store.getBoolean("StoryBanner", false);
    }
}
