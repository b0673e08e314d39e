/*
 * Robolectric tests of a category's book list. Each test opens the screen with a title and a
 * SearchParam holding the category id, as the book city does. It waits for the first page and for
 * the refresh layout to be still, then pages, filters or clicks rows. It checks the adapter, the
 * started screen or the latest toast.
 */
package com.jaltafen.nightreading.view.activity;

import static com.jaltafen.nightreading.Stand.loadMore;
import static com.jaltafen.nightreading.Stand.click;
import static com.jaltafen.nightreading.Stand.idle;
import static com.jaltafen.nightreading.Stand.logIn;
import static com.jaltafen.nightreading.Stand.row;
import static com.jaltafen.nightreading.Stand.waitFor;
import static com.jaltafen.nightreading.Stand.started;
import static com.jaltafen.nightreading.Stand.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bqgread.project.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jaltafen.nightreading.Stand;
import com.jaltafen.nightreading.bean.book.SearchParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import bookserver.BookServer;

@RunWith(RobolectricTestRunner.class)
public class CategoryListActivityTest {

    /** Opens the category as the book city does, and waits for its first page. */
    private static CategoryListActivity open(int category, String title, int books) {
        SearchParam param = new SearchParam();
        param.setDict_id_1(category);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryListActivity.class)
                .putExtra("ACTIVITY_TITLE_NAME", title).putExtra("SEARCH_PARAM", param);
        CategoryListActivity activity = Robolectric.buildActivity(CategoryListActivity.class, intent).setup().get();
        waitFor(() -> activity.recyclerView.getAdapter().getItemCount() == books);
        // The layout ignores a pull while it still moves, so later load-more calls need it settled
        // first.
        idle(activity.refreshLayout);
        return activity;
    }

    @Test
    public void pagesThroughTheCategoryToItsEnd() {
        JsonArray books = Stand.server().data.getAsJsonArray("books");
        // Eleven copies of the first book, ids 100 to 110, make category 101 hold thirteen books:
        // a first page of ten and a second of three.
        for (int id = 100; id < 111; id++) {
            JsonObject copy = books.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("id", id);
            books.add(copy);
        }
        CategoryListActivity activity = open(101, "玄幻", 10);
        assertEquals("玄幻", activity.tvTitle.getText().toString());
        loadMore(activity.refreshLayout);
        waitFor(() -> activity.recyclerView.getAdapter().getItemCount() == 13);
        loadMore(activity.refreshLayout);
        // The third pull gets nothing new, so the layout refuses a fourth and the count stays at
        // thirteen.
        assertFalse(loadMore(activity.refreshLayout));
        assertEquals(13, activity.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void thePopupNarrowsTheCategoryByTypeAndStatus() {
        Stand.server();
        CategoryListActivity activity = open(101, "玄幻", 2);
        // The type line appears only once the category's types have loaded, so the popup has
        // entries to tap.
        waitFor(() -> activity.mFilterView.findViewById(R.id.ll_line_type).isShown());
        click(activity.tvShaiXuanType);
        // Choosing the type narrows the list to one book and puts the type's name on the button.
        tap(activity.filterPopup.getContentView(), "异世大陆");
        waitFor(() -> activity.recyclerView.getAdapter().getItemCount() == 1);
        assertEquals("异世大陆", activity.tvShaiXuanType.getText().toString());
        // Waits for the refresh after the type filter to finish before the next filter is asked
        // for.
        idle(activity.refreshLayout);
        click(activity.tvShaixuan);
        // Adding the status 连载 to the type leaves no matching book.
        tap(activity.filterPopup.getContentView(), "连载");
        waitFor(() -> activity.recyclerView.getAdapter().getItemCount() == 0);
    }

    @Test
    public void aBookOpensItsPageAndInCategory119TheReaderWhileReadsAreLeft() {
        BookServer server = Stand.server();
        logIn(server);
        // A quota of one read a day: in category 119 the first row click opens the reader straight
        // away, and the second only shows the read_no_times toast.
        server.data.getAsJsonObject("config").getAsJsonObject("read_quota").addProperty("key_value", "1");
        CategoryListActivity activity = open(119, "精品", 3);
        row(activity.recyclerView, 0).performClick();
        assertEquals(ReadActivity.class.getName(), started(activity));
        // started() only peeks, so this removes the reader's intent, leaving nothing for the
        // second click to be confused with.
        shadowOf(activity).getNextStartedActivity();
        row(activity.recyclerView, 0).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.read_no_times), ShadowToast.getTextOfLatestToast());

        CategoryListActivity other = open(101, "玄幻", 2);
        // Outside category 119, a row opens the book's page: the second row is book 2.
        row(other.recyclerView, 1).performClick();
        assertEquals(BookDetailActivity.class.getName(), started(other));
        assertEquals(2L, shadowOf(other).getNextStartedActivity().getLongExtra("BOOK_ID", 0));
    }
}
