/*
 * Drives the find tab of the main screen against the test book server. It seeds eight more hot
 * books, checks the first page of the list, and pulls for more until the footer says there are no
 * more. It then taps the first book and checks that the detail screen is started for it.
 */
package com.jaltafen.nightreading.view.fragment;

import static com.jaltafen.nightreading.Stand.loadMore;
import static com.jaltafen.nightreading.Stand.waitFor;
import static com.jaltafen.nightreading.view.activity.MainActivityTest.shown;
import static com.jaltafen.nightreading.Stand.click;
import static com.jaltafen.nightreading.view.activity.MainActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bqgread.project.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jaltafen.nightreading.Stand;
import com.jaltafen.nightreading.view.activity.BookDetailActivity;
import com.jaltafen.nightreading.view.activity.MainActivity;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FindFragmentTest {

    @Test
    public void showsTheHotBooksPageByPageAndOpensThem() {
        // 12 hot books: 1, 3, 5, 7 and eight more like book 1
        JsonArray books = Stand.server().data.getAsJsonArray("books");
        // Ids 101 to 108 give eight copies of the first book, so the server holds 12 hot books in
        // all.
        for (int id = 101; id <= 108; id++) {
            JsonObject book = books.get(0).getAsJsonObject().deepCopy();
            book.addProperty("id", id);
            books.add(book);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(activity.findViewById(R.id.tv_tab_find));
        FindFragment find = (FindFragment) shown(activity);
        // 11 items are the search row, whose text leads the list, plus a first page of 10 books; 1
        // + 12 books later gives the 13 awaited below.
        waitFor(() -> find.recyclerView.getAdapter().getItemCount() == 11 && find.refreshLayout.getState() == RefreshState.None
                && texts(find.recyclerView).startsWith("输入书名或作者\n青云山记\n少年林川误入青云山，自此踏上问道之路。\n玄幻 | 林默\n"));
        assertTrue(loadMore(find.refreshLayout));
        waitFor(() -> find.recyclerView.getAdapter().getItemCount() == 13);
        // Advances the main looper's clock by a second, so delayed work posted during the first
        // load-more runs before the next pull.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // This pull adds no rows, so the footer turns to the refresh library's "nothing more" text
        // and a third pull is refused with the count still 13.
        assertTrue(loadMore(find.refreshLayout));
        waitFor(() -> texts(find.refreshLayout).contains(find.getString(R.string.srl_footer_nothing)));
        assertFalse(loadMore(find.refreshLayout));
        assertEquals(13, find.recyclerView.getAdapter().getItemCount());

        find.recyclerView.scrollToPosition(0);
        // Child 0 is the search row, so child 1 is the first book row once the list is back at the
        // top.
        waitFor(() -> texts(find.recyclerView.getChildAt(1)).startsWith("青云山记"));
        click(find.recyclerView.getChildAt(1));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The default of 0 makes a missing extra fail here rather than pass as a book id.
        assertEquals(1L, detail.getLongExtra("BOOK_ID", 0));
    }
}
