/*
 * Holds the remote ad switches that AppInterface.getUktiAdInfo returns: which banners to show,
 * whether to load interstitials, and a timer value. Each one has a plain getter and setter.
 */
package com.torrebex.banglaukti.Ads;

public class AdModel {
    int adLoadTimer;
    boolean loadInterstitial, imageBanner, mainBanner, quotesBanner;

    /**
     * Arguments come in a different order from the field declarations: main banner, quotes banner,
     * image banner, then the interstitial flag, then the timer. Keep call sites in this order,
     * since the four booleans are easy to swap.
     */
    public AdModel(boolean mainBanner,
                   boolean quotesbanner, boolean imageBanner, boolean loadInterstitial, int adLoadTimer) {
        this.mainBanner = mainBanner;
        this.quotesBanner = quotesbanner;
        this.imageBanner = imageBanner;
        this.loadInterstitial = loadInterstitial;

        this.adLoadTimer = adLoadTimer;
    }

    public int getAdLoadTimer() {
        return adLoadTimer;
    }

    public boolean isImageBanner() {
        return imageBanner;
    }

    public boolean isLoadInterstitial() {
        return loadInterstitial;
    }

    public boolean isMainBanner() {
        return mainBanner;
    }

    public boolean isQuotesBanner() {
        return quotesBanner;
    }

    public void setAdLoadTimer(int adLoadTimer) {
        this.adLoadTimer = adLoadTimer;
    }

    public void setImageBanner(boolean imageBanner) {
        this.imageBanner = imageBanner;
    }

    public void setLoadInterstitial(boolean loadInterstitial) {
        this.loadInterstitial = loadInterstitial;
    }

    public void setMainBanner(boolean mainBanner) {
        this.mainBanner = mainBanner;
    }

    public void setQuotesBanner(boolean quotesBanner) {
        this.quotesBanner = quotesBanner;
    }
}
