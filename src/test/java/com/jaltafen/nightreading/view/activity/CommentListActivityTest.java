/*
 * Tests the paging of book 1's comment list against the test server. A helper pads the server data
 * with copies of an existing comment until the book has 13 comments. The screen then shows them in
 * pages of 10: a first page of 10 and a second of 3. One test pages through to the end. The other
 * breaks one page request by taking the comments away, then restores them and shows that the same
 * page is requested again.
 */
package com.jaltafen.nightreading.view.activity;

import static com.jaltafen.nightreading.Stand.loadMore;
import static com.jaltafen.nightreading.Stand.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaltafen.nightreading.Stand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bookserver.BookServer;

@RunWith(RobolectricTestRunner.class)
public class CommentListActivityTest {

    /** Opens the comments of book 1, which holds 13 of them, at its first page of 10. */
    private static CommentListActivity openThirteenComments(BookServer server) {
        // Eleven copies are added, and the helper's own comment says book 1 then holds 13.
        for (int i = 0; i < 11; i++) {
            // `deepCopy` is needed: adding the same `JsonObject` again and then changing it would
            // also change the original comment.
            JsonObject copy = server.data.getAsJsonArray("comments").get(0).getAsJsonObject().deepCopy();
            // Each copy gets its own `add_time`, from 1700000000 up to 1700000010.
            copy.addProperty("add_time", 1700000000 + i);
            server.data.getAsJsonArray("comments").add(copy);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentListActivity.class).putExtra("BOOK_ID", 1L);
        CommentListActivity activity = Robolectric.buildActivity(CommentListActivity.class, intent).setup().get();
        waitFor(() -> activity.recyclerView.getAdapter().getItemCount() == 10);
        return activity;
    }

    @Test
    public void pagesThroughTheCommentsTenAtATime() {
        CommentListActivity activity = openThirteenComments(Stand.server());
        loadMore(activity.refreshLayout);
        waitFor(() -> activity.recyclerView.getAdapter().getItemCount() == 13);
        // The first `loadMore` brought 10 + 3 = 13 rows. Further calls are expected to fetch
        // nothing: the third returns false and the count stays 13.
        loadMore(activity.refreshLayout);
        assertFalse(loadMore(activity.refreshLayout));
        assertEquals(13, activity.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void aPageThatFailedToLoadIsAskedForAgain() {
        BookServer server = Stand.server();
        CommentListActivity activity = openThirteenComments(server);
        // without its comments the server breaks off the next answer, as a lost connection would
        JsonElement comments = server.data.remove("comments");
        loadMore(activity.refreshLayout);
        // The failed answer is handled while the comments are still missing, so the next
        // `loadMore` is a separate request made after the data is back.
        Stand.idle(activity.refreshLayout);
        // The same array goes back under the same key, so a retry of the failed page yields the 3
        // missing rows, for 13 in all.
        server.data.add("comments", comments);
        loadMore(activity.refreshLayout);
        waitFor(() -> activity.recyclerView.getAdapter().getItemCount() == 13);
    }
}
