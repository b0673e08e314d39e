/*
 * Tests the search result list against the local book server. open builds the intent with a
 * SearchParam holding the keyword, the keyword itself and an empty FilterInitBean. It then waits
 * until the list holds exactly the number of books the test names. The second test narrows 林默's
 * results by category and then by status, then runs a new keyword, which must appear first in the
 * history.
 */
package com.jaltafen.nightreading.view.activity;

import static com.jaltafen.nightreading.Stand.idle;
import static com.jaltafen.nightreading.Stand.row;
import static com.jaltafen.nightreading.Stand.waitFor;
import static com.jaltafen.nightreading.Stand.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.bqgread.project.R;

import com.jaltafen.nightreading.Stand;
import com.jaltafen.nightreading.bean.FilterInitBean;
import com.jaltafen.nightreading.bean.book.SearchParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchListActivityTest {

    /** Opens the list as the search screen does for the keyword, and waits for its results. */
    private static SearchListActivity open(String keyword, int books) {
        SearchParam param = new SearchParam();
        param.setBook_name_author(keyword);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchListActivity.class)
                .putExtra("SEARCH_PARAM", param).putExtra("SEARCH_KEY_WORD", keyword)
                .putExtra("SEARCH_PARAM_FILTERINITBEAN", new FilterInitBean());
        SearchListActivity activity = Robolectric.buildActivity(SearchListActivity.class, intent).setup().get();
        // The wait needs the exact count, so each caller states how many results its keyword
        // gives.
        waitFor(() -> activity.recyclerView.getAdapter().getItemCount() == books);
        idle(activity.refreshLayout);
        return activity;
    }

    @Test
    public void showsTheBooksOfTheKeywordAndOpensOne() {
        Stand.server();
        SearchListActivity activity = open("山", 2);
        row(activity.recyclerView, 1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), next.getComponent().getClassName());
        // Row 1 is the second result for 山, book id 9.
        assertEquals(9L, next.getLongExtra("BOOK_ID", 0));
    }

    @Test
    public void theFilterAndANewKeywordNarrowTheResults() {
        Stand.server();
        SearchListActivity activity = open("林默", 2);
        // The filter's options arrive after the list, and more than two children in its first line
        // shows they have loaded.
        waitFor(() -> ((ViewGroup) activity.filterView.findViewById(R.id.ll_line1)).getChildCount() > 2);
        tap(activity.getWindow().getDecorView(), "筛选");
        tap(activity.filterView, "玄幻");
        waitFor(() -> activity.recyclerView.getAdapter().getItemCount() == 1);
        idle(activity.refreshLayout);
        tap(activity.filterView, "完结");
        // 玄幻 combined with 完结 matches none of 林默's books.
        waitFor(() -> activity.recyclerView.getAdapter().getItemCount() == 0);
        idle(activity.refreshLayout);
        activity.etSearch.setText("星海");
        activity.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> activity.recyclerView.getAdapter().getItemCount() == 1);
        // Searching 星海 gives one result and puts the word at the head of the history.
        assertEquals("星海", activity.historyAdapter.getHistoryList().getFirst());
    }
}
