/*
 * Robolectric tests for PromoteActivity, which fills a list of promoted apps from the stub server.
 * With the server up, a row's title and link are checked and system back finishes the screen; with
 * the server down, the list must stay empty and the back icon finishes it.
 */
package com.torrebex.banglaukti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrebex.banglaukti.Promote.PromoteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PromoteTest extends AppTestBase {

    @Test
    public void thePromotedAppsListOpensEachLinkAndBackCloses() throws Exception {
        try (StubServer server = new StubServer()) {
            PromoteActivity screen = Robolectric.buildActivity(PromoteActivity.class).setup().get();
            // The adapter fills asynchronously, so the test waits for exactly two items before
            // asserting the same count, then calls idle() before reading the rows.
            StubServer.await(() -> screen.adapter.getItemCount() == 2);
            assertEquals(2, screen.adapter.getItemCount());
            RecyclerView list = screen.findViewById(R.id.promote_list);
            idle();
            TextView title = list.getChildAt(1).findViewById(R.id.item_title);
            assertEquals("Poem Reader", title.getText().toString());
            // The action view in the second row starts an intent whose data string is that app's
            // link.
            list.getChildAt(1).findViewById(R.id.item_action).performClick();
            Intent link = shadowOf(screen).getNextStartedActivity();
            assertEquals("https://example.com/apps/poem-reader", link.getDataString());

            screen.getOnBackPressedDispatcher().onBackPressed();
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void withTheServerDownTheListStaysEmpty() throws Exception {
        StubServer.down();
        PromoteActivity screen = Robolectric.buildActivity(PromoteActivity.class).setup().get();
        // With no condition to wait on, a fixed 200 ms sleep and one idle() give the failed
        // request time to finish before zero items are checked.
        Thread.sleep(200);
        idle();
        assertEquals(0, screen.adapter.getItemCount());
        screen.findViewById(R.id.promote_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
