/*
 * Checks the favourites screen, which lists the books the logged-in user has liked. The test adds
 * a like for book 5, so two rows appear. Tapping the second row opens the detail page of book 3. A
 * long press starts the selection mode, and select-all followed by a confirmed delete removes
 * every like on the server and changes book 3's `like_sum`.
 */
package com.jaltafen.nightreading.view.activity;

import static com.jaltafen.nightreading.Stand.click;
import static com.jaltafen.nightreading.Stand.logIn;
import static com.jaltafen.nightreading.Stand.row;
import static com.jaltafen.nightreading.Stand.started;
import static com.jaltafen.nightreading.Stand.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import bookserver.BookServer;

import com.bqgread.project.R;
import com.google.gson.JsonObject;
import com.jaltafen.nightreading.Stand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {

    @Test
    public void theLikedBooksAreListedAndDeletingThemUnlikesThem() {
        BookServer server = Stand.server();
        logIn(server);
        // A like by user 1 for book 5; together with the like already on the server it makes the
        // two rows the test waits for.
        JsonObject like = new JsonObject();
        like.addProperty("user_id", 1);
        like.addProperty("book_id", 5);
        server.data.getAsJsonArray("likes").add(like);
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        waitFor(() -> activity.recyclerView.getAdapter().getItemCount() == 2);
        assertEquals("锦瑟年华", ((TextView) row(activity.recyclerView, 0).findViewById(R.id.tv_name_1)).getText().toString());
        // Row 1 holds book 3, as the `BOOK_ID` extra checked below shows.
        click(row(activity.recyclerView, 1));
        assertEquals(BookDetailActivity.class.getName(), started(activity));
        assertEquals(3L, shadowOf(activity).getNextStartedActivity().getLongExtra("BOOK_ID", 0));

        // On this screen a long press on a row starts selection, rather than a header button.
        row(activity.recyclerView, 0).performLongClick();
        click(activity.tvSelectAll);
        click(activity.findViewById(R.id.tv_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> server.data.getAsJsonArray("likes").size() == 0);
        assertEquals(0, activity.recyclerView.getAdapter().getItemCount());
        // Book 3 sits at array index 2; after the unlike its `like_sum` is expected to be 32.
        assertEquals(32, server.data.getAsJsonArray("books").get(2).getAsJsonObject().get("like_sum").getAsInt());
    }
}
