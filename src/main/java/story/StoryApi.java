/*
 * Declares Retrofit GET endpoints, relative to the client's base URL, that return the story list
 * and the reload information.
 */
package story;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface StoryApi {

    @GET("example-org/responce/gh-pages/data.json")
    Call<List<StoryItem>> getStories();

    @GET("example-org/responce/gh-pages/reload.json")
    Call<ReloadInfo> getReloadInfo();
}
