/*
 * Tests the reading-history screen against the server's `history` array, whose records pair a user
 * with a book. User 1 starts with two records (books 7 and 1), and another user's record for book
 * 3 sits between them. The screen lists the user's books newest first. Tapping a row opens the
 * reader or the book page. Edit mode deletes either the selected rows or all of the user's
 * history. Reading a book moves it to the top, and the list pages in tens. `records` renders the
 * server array as a string, so each assertion sees both which records remain and in what order.
 */
package com.jaltafen.nightreading.view.activity;

import static com.jaltafen.nightreading.Stand.loadMore;
import static com.jaltafen.nightreading.Stand.click;
import static com.jaltafen.nightreading.Stand.logIn;
import static com.jaltafen.nightreading.Stand.row;
import static com.jaltafen.nightreading.Stand.started;
import static com.jaltafen.nightreading.Stand.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import bookserver.BookServer;

import com.bqgread.project.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaltafen.nightreading.Stand;
import com.jaltafen.nightreading.bean.book.BookDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    private static HistoryActivity open(int rows) {
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // `rows` is an exact count, so `open` returns only once the first page is fully in.
        waitFor(() -> activity.recyclerView.getAdapter().getItemCount() == rows);
        return activity;
    }

    private static String name(HistoryActivity activity, int position) {
        return ((TextView) row(activity.recyclerView, position).findViewById(R.id.tv_name_1)).getText().toString();
    }

    /** The history records on the server, "user:book" each, in their order. */
    private static String records(BookServer server) {
        StringBuilder records = new StringBuilder();
        // Records are written in array order, not sorted, so a change of position on the server
        // shows up in the string.
        for (JsonElement read : server.data.getAsJsonArray("history")) {
            records.append(read.getAsJsonObject().get("user_id")).append(':').append(read.getAsJsonObject().get("book_id")).append(' ');
        }
        // `trim` drops the space after the last pair; an empty history gives an empty string.
        return records.toString().trim();
    }

    @Test
    public void theHistoryIsListedNewestFirstAndARowOpensItsBook() {
        logIn(Stand.server());
        HistoryActivity activity = open(2);
        assertEquals("剑来天外", name(activity, 0));
        assertEquals("青云山记", name(activity, 1));
        // Only the first six characters, the label, are compared, so the assertion does not depend
        // on how the time is formatted.
        assertEquals("阅读时间: ", ((TextView) row(activity.recyclerView, 1).findViewById(R.id.tv_time)).getText().toString().substring(0, 6));
        // a book of category 119 goes through the read check to the reader, the others to their page
        click(row(activity.recyclerView, 0));
        assertEquals(ReadActivity.class.getName(), started(activity));
        // Robolectric's `getNextStartedActivity` removes the reader intent from the queue, so the
        // next check sees only the activity started by the second click.
        shadowOf(activity).getNextStartedActivity();
        click(row(activity.recyclerView, 1));
        assertEquals(BookDetailActivity.class.getName(), started(activity));
        assertEquals(1L, shadowOf(activity).getNextStartedActivity().getLongExtra("BOOK_ID", 0));
    }

    @Test
    public void theEditModeDeletesOnlyTheSelectedRowsAndClearAllTheWholeHistory() {
        BookServer server = Stand.server();
        logIn(server);
        HistoryActivity activity = open(2);
        click(activity.headView.findViewById(R.id.header_right));
        assertEquals(View.VISIBLE, activity.llBottomView.getVisibility());
        // In edit mode a tap on row 1 (book 1) selects it instead of opening the book.
        click(row(activity.recyclerView, 1));
        click(activity.findViewById(R.id.tv_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The selected record 1:1 is gone, and the other two keep their order.
        waitFor(() -> records(server).equals("1:7 2:3"));
        assertEquals(1, activity.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.llBottomView.getVisibility());

        click(activity.headView.findViewById(R.id.header_right));
        // Clear-all removes only user 1's records; user 2's record 2:3 is left.
        click(activity.tvDeleteAll);
        waitFor(() -> records(server).equals("2:3"));
        assertEquals(0, activity.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void readingABookPutsItAtTheTopOfTheHistory() {
        BookServer server = Stand.server();
        logIn(server);
        // Opening the reader on book 3 appends 1:3 at the end of the array. The screen still lists
        // that book first, so the list is not in array order.
        ReadActivityTest.open(new Gson().fromJson(server.data.getAsJsonArray("books").get(2), BookDetail.class));
        waitFor(() -> records(server).equals("1:7 1:1 2:3 1:3"));
        HistoryActivity activity = open(3);
        assertEquals("长街灯火", name(activity, 0));
    }

    @Test
    public void theHistoryPagesToItsEnd() {
        BookServer server = Stand.server();
        logIn(server);
        JsonArray history = server.data.getAsJsonArray("history");
        // Nine records for books 1 to 9, with read times 1700000001 to 1700000009, give user 1
        // eleven records. Books 1 and 7 now appear twice, and the expected count of 11 shows that
        // repeats are listed separately.
        for (int book = 1; book <= 9; book++) {
            JsonObject read = new JsonObject();
            read.addProperty("user_id", 1);
            read.addProperty("book_id", book);
            read.addProperty("read_time", 1700000000 + book);
            history.add(read);
        }
        // Eleven records give a first page of 10 and a second page of 1.
        HistoryActivity activity = open(10);
        loadMore(activity.refreshLayout);
        waitFor(() -> activity.recyclerView.getAdapter().getItemCount() == 11);
        loadMore(activity.refreshLayout);
        // Once the last page is in, `loadMore` is expected to return false and the count stays 11.
        assertFalse(loadMore(activity.refreshLayout));
        assertEquals(11, activity.recyclerView.getAdapter().getItemCount());
    }
}
