/*
 * Retrofit callback whose mode decides what a story request does with its answer. Mode 1 is a
 * reload check: it counts the rows cached in the story table and compares that number with the
 * result of ResponseUtil.handleBody on the response body. When the two differ, it clears the
 * stories and the adapter items and starts a full fetch. Any other mode handles the full list: it
 * rebuilds the story table from the response's urls, loads the rows back into
 * StoryListFragment.stories, adds them to the adapter and hides the progress bar. On failure, mode
 * 1 does nothing, while other modes hide the progress bar and show the retry layout.
 */
package app.story;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import database.DatabaseHelper;

import helpers.ResponseUtil;

import story.StoryItem;

public final class StoryFetchCallback implements Callback {
    /**
     * 1 selects the reload check; other values, such as 2 from fetchStories, select the full-list
     * path.
     */
    public final int mode;
    public final StoryListFragment fragment;

    public StoryFetchCallback(StoryListFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    private final void ignoreFailure(Call call, Throwable t) {
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        switch (mode) {
            case 1:
                break;
            default:
                fragment.progressBar.setVisibility(View.GONE);
                fragment.retryLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        // A tab that has left its screen meanwhile has no activity to load the stories into.
        if (!fragment.isAdded()) return;
        switch (mode) {
            case 1:
                if (response.isSuccessful()) {
                    DatabaseHelper dbHelper = fragment.dbHelper;
                    Cursor cursor = dbHelper.getReadableDatabase().rawQuery("SELECT * FROM story", null);
                    // A server list of another size than the cached one replaces the cached stories.
                    int cached = cursor.getCount();
                    cursor.close();
                    // For example, 12 cached rows against a result of 15 triggers a refetch, while
                    // equal values keep the cache.
                    if (ResponseUtil.handleBody(response.body()) != cached) {
                        StoryListFragment.stories.clear();
                        fragment.adapter.items.clear();
                        fragment.fetchStories();
                    }
                }
                break;
            default:
                if (response.isSuccessful()) {
                    SQLiteDatabase storyDb = fragment.dbHelper.getWritableDatabase();
                    // Dropping the table first means the table holds only the links from this
                    // response.
                    storyDb.execSQL("DROP TABLE IF EXISTS story");
                    // Column order is _id, false, link. loadStoriesFromDb reads the url at index
                    // 2, so link has to stay third.
                    storyDb.execSQL("CREATE TABLE story(" +
                            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                            "false TEXT  DEFAULT 'false' ," +
                            "link TEXT);");

                    List<StoryItem> storyApiList = (List<StoryItem>) response.body();

                    for (int i = 0; i < storyApiList.size(); i++) {
                        String url = storyApiList.get(i).url;

                        SQLiteDatabase db = fragment.dbHelper.getWritableDatabase();
                        // Only link is written; the false column takes its default 'false'.
                        ContentValues values = new ContentValues(1);
                        values.put("link", url);
                        db.insert("story", null, values);
                    }
                    // loadStoriesFromDb appends the table's rows to the static stories list, and
                    // the adapter's items then receive every entry of that list.
                    fragment.loadStoriesFromDb();
                    fragment.adapter.items.addAll(StoryListFragment.stories);
                    fragment.adapter.notifyDataSetChanged();
                    fragment.progressBar.setVisibility(View.GONE);
                }
                break;
        }
    }
}
