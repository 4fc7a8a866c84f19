package com.torrebex.banglaukti.Ads;

import app.list.ImageItem;

import com.torrebex.banglaukti.MainActivity.Quotes.BottomPromoteModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Retrofit endpoints; the paths are relative to the base URL set where the Retrofit instance is
 * built.
 */
public interface AppInterface {

    /**
     * The one base URL of every JSON file the app reads. The system property banglaukti.baseUrl
     * points it elsewhere (at this machine's stub server for runs and tests).
     */
    static String baseUrl() {
        return System.getProperty("banglaukti.baseUrl", "https://raw.githubusercontent.com/");
    }

    @GET("example-dev/responce/refs/heads/gh-pages/Bangla%20Ukti/ukti_bottom_promote.json")
    Call<BottomPromoteModel> getBottomPromote();

    @GET("example-dev/responce/gh-pages/app_promote")
    Call<List<ImageItem>> getAppInformation();

    @GET("example-dev/responce/gh-pages/Bangla%20Ukti/gdpr_ads")
    Call<AdModel> getUktiAdInfo();
}
