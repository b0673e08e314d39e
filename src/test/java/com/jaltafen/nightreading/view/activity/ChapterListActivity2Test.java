/*
 * Drives the chapter catalogue screen under Robolectric against the test book server and checks
 * three behaviours: the chapter ranges in the spinner, tapping a chapter to open the reader at it,
 * and the toggle that reverses the order. The `open` helper turns the server's JSON for a book
 * into the `BookDetail` the screen expects, starts the activity and returns once the first page is
 * loaded. Both tests use pages of 20 chapters. A 45-chapter book therefore splits into two full
 * ranges and a short last one.
 */
package com.jaltafen.nightreading.view.activity;

import static com.jaltafen.nightreading.Stand.waitFor;
import static com.jaltafen.nightreading.Stand.logIn;
import static com.jaltafen.nightreading.Stand.row;
import static com.jaltafen.nightreading.Stand.started;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.bqgread.project.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jaltafen.nightreading.Stand;
import com.jaltafen.nightreading.bean.book.BookDetail;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bookserver.BookServer;

@RunWith(RobolectricTestRunner.class)
public class ChapterListActivity2Test {

    /** Opens the catalogue of the book as its page does, and waits for the first page of chapters. */
    private static ChapterListActivity2 open(BookServer server, int book, int rows) {
        // Books are numbered from 1 but the JSON array is indexed from 0, so book 1 is element 0.
        JsonObject detail = server.data.getAsJsonArray("books").get(book - 1).getAsJsonObject();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChapterListActivity2.class)
                .putExtra("BOOK_DATA", new Gson().fromJson(detail, BookDetail.class));
        ChapterListActivity2 activity = Robolectric.buildActivity(ChapterListActivity2.class, intent).setup().get();
        // The test waits on all three conditions, so it goes on only after the spinner adapter
        // exists, the expected rows are in and the refresh layout has returned to rest.
        waitFor(() -> activity.spinnerAdapter != null && activity.recyclerView.getAdapter().getItemCount() == rows
                && activity.refreshLayout.getState() == RefreshState.None);
        return activity;
    }

    private static String title(ChapterListActivity2 activity, int position) {
        // Only the title text of the row's item view is read; callers split off the chapter label
        // before the first space.
        return ((TextView) row(activity.recyclerView, position).findViewById(R.id.tv_chapter_title)).getText().toString();
    }

    @Test
    public void aChapterOfTheChosenRangeOpensTheReaderThere() {
        BookServer server = Stand.server();
        logIn(server);
        ChapterListActivity2 activity = open(server, 1, 20);
        // The chapter count shown for book 1 is 45, which is why the ranges below end at 45.
        assertEquals("45", activity.tvChapter.getText().toString());
        // Index 2 is the third range, 41-45, so the list shrinks to 45 - 41 + 1 = 5 rows.
        activity.viewSpinner.setSelection(2);
        waitFor(() -> activity.recyclerView.getAdapter().getItemCount() == 5);
        assertEquals("第41章", title(activity, 0).split(" ")[0]);
        // Row 3 of the range that starts at chapter 41 is chapter 44. The expected current index
        // is 43, so the index kept on the book counts from 0.
        row(activity.recyclerView, 3).performClick();
        assertEquals(ReadActivity.class.getName(), started(activity));
        assertEquals(43, activity.bookDetail.getCurrentIndex());
    }

    @Test
    public void theRangesCoverEveryChapterAndTheToggleReversesThem() {
        BookServer server = Stand.server();
        ChapterListActivity2 activity = open(server, 1, 20);
        // 45 chapters in pages of 20 give 1-20, 21-40 and the remainder 41-45.
        assertEquals("[1-20, 21-40, 41-45]", activity.pageRanges.toString());
        // The toggle reverses both the range order and the chapters within a range, so the shown
        // page becomes 41-45, listed from chapter 45 down.
        activity.ivGong.performClick();
        waitFor(() -> activity.recyclerView.getAdapter().getItemCount() == 5);
        assertEquals("[41-45, 21-40, 1-20]", activity.pageRanges.toString());
        assertEquals("第45章", title(activity, 0).split(" ")[0]);
        // Book 4 (array index 3) set to exactly 40 chapters gives two full ranges and no empty
        // third one.
        server.data.getAsJsonArray("books").get(3).getAsJsonObject().addProperty("chapter_count", 40);
        assertEquals("[1-20, 21-40]", open(server, 4, 20).pageRanges.toString());
        // With no chapters a single range "1-0" still remains, and `open` is told to expect 0
        // rows.
        server.data.getAsJsonArray("books").get(3).getAsJsonObject().addProperty("chapter_count", 0);
        assertEquals("[1-0]", open(server, 4, 0).pageRanges.toString());
    }
}
