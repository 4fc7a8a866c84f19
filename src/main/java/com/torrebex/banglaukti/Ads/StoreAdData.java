package com.torrebex.banglaukti.Ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores each remote ad setting in its own SharedPreferences file, named after its key, in private
 * mode (0).
 */
public class StoreAdData {
    Context context;
    SharedPreferences store;

    public StoreAdData(Context context) {
        this.context = context;
    }

    /**
     * Despite the "get" names these methods write values, and the "set" methods below read them.
     */
    public void getAdLoadTimer(int adLoadTimer) {
        store = context.getSharedPreferences("AdLoadTimer", 0);
        SharedPreferences.Editor edit = store.edit();
        edit.putInt("AdLoadTimer", adLoadTimer);
        edit.apply();
    }

    public void getLoadInterstitial(boolean loadInterstitial) {
        store = context.getSharedPreferences("LoadInterstitial", 0);
        SharedPreferences.Editor edit = store.edit();
        edit.putBoolean("LoadInterstitial", loadInterstitial);
        edit.apply();
    }

    public void getMainBanner(boolean mainBanner) {
        store = context.getSharedPreferences("MainBanner", 0);
        SharedPreferences.Editor edit = store.edit();
        edit.putBoolean("MainBanner", mainBanner);
        edit.apply();
    }

    public void getQuotesBanner(boolean quotesBanner) {
        store = context.getSharedPreferences("QuotesBanner", 0);
        SharedPreferences.Editor edit = store.edit();
        edit.putBoolean("QuotesBanner", quotesBanner);
        edit.apply();
    }

    public void getStoryBanner(boolean storyBanner) {
        store = context.getSharedPreferences("StoryBanner", 0);
        SharedPreferences.Editor edit = store.edit();
        edit.putBoolean("StoryBanner", storyBanner);
        edit.apply();
    }

    /**
     * Defaults to 75000 ms when no timer value has been saved.
     */
    public int setAdLoadTimer() {
        store = context.getSharedPreferences("AdLoadTimer", 0);
        return store.getInt("AdLoadTimer", 75000);
    }

    /**
     * The banner and interstitial switches default to false, so no ads show until the remote
     * config has been stored.
     */
    public boolean setLoadInterstitial() {
        store = context.getSharedPreferences("LoadInterstitial", 0);
        return store.getBoolean("LoadInterstitial", false);
    }

    public boolean setMainBanner() {
        store = context.getSharedPreferences("MainBanner", 0);
        return store.getBoolean("MainBanner", false);
    }

    public boolean setQuotesBanner() {
        store = context.getSharedPreferences("QuotesBanner", 0);
        return store.getBoolean("QuotesBanner", false);
    }

    public boolean setStoryBanner() {
        store = context.getSharedPreferences("StoryBanner", 0);
        return store.getBoolean("StoryBanner", false);
    }
}
