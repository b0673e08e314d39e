/*
 * Tests the search screen against the local book server: hot words, recommendations for a guest
 * and for a user, keyword search, history, book requests, opening a book and the filter. The main
 * recycler view has a title row at position 0 and the hot-words row at 1, so book rows start at 2,
 * and both shown and the count checks skip or subtract those two rows. open waits for at least one
 * book row and for the hot words, and hands the refresh layout to idle before any row is read.
 * Most tests start with Stand.server() or logIn to choose between a guest and a logged-in user.
 */
package com.jaltafen.nightreading.view.activity;

import static com.jaltafen.nightreading.Stand.logIn;
import static com.jaltafen.nightreading.Stand.started;
import static com.jaltafen.nightreading.Stand.tap;
import static com.jaltafen.nightreading.Stand.click;
import static com.jaltafen.nightreading.Stand.idle;
import static com.jaltafen.nightreading.Stand.row;
import static com.jaltafen.nightreading.Stand.showsPicture;
import static com.jaltafen.nightreading.Stand.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bqgread.project.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.jaltafen.nightreading.Stand;
import com.jaltafen.nightreading.utils.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bookserver.BookServer;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private static SearchActivity open() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // More than two items means at least one book row has loaded after the title and hot-words
        // rows.
        waitFor(() -> activity.recyclerView.getAdapter().getItemCount() > 2 && hotWords(activity).getItemCount() > 0);
        idle(activity.refreshLayout);
        return activity;
    }

    /** The hot words row's list, as shown. */
    private static BaseQuickAdapter<?, ?> hotWords(SearchActivity activity) {
        // The hot words are in a nested recycler view inside row 1.
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) row(activity.recyclerView, 1).findViewById(R.id.dajia_rv)).getAdapter();
    }

    /** The names of the recommended books the list shows, first to last. */
    private static List<String> shown(SearchActivity activity) {
        List<String> names = new ArrayList<>();
        // Starts at 2 to skip the title and hot-words rows.
        for (int i = 2; i < activity.recyclerView.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(activity.recyclerView, i).findViewById(R.id.tv_name_1)).getText().toString());
        }
        return names;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsTheHotWordsAndRecommendsEveryBookToAGuest() throws Exception {
        Stand.server();
        SearchActivity activity = open();
        // The hot words are saved in preferences as one comma-joined string, and the list shows
        // them in the same order.
        assertEquals("青云山记,林默,长街灯火,都市,剑来天外", PrefsUtils.getInstance().getString("hot_words"));
        assertEquals(Arrays.asList("青云山记", "林默", "长街灯火", "都市", "剑来天外"), hotWords(activity).getData());
        // A guest is offered all 9 books, while a logged-in user gets 7.
        assertEquals(9, shown(activity).size());
        showsPicture(row(activity.recyclerView, 2).findViewById(R.id.iv_cover_1), "/images/cover/1.png");
    }

    @Test
    public void aUserIsNotRecommendedAdultBooks() {
        logIn(Stand.server());
        SearchActivity activity = open();
        assertEquals(7, shown(activity).size());
    }

    @Test
    public void aKeywordOpensTheResultList() {
        Stand.server();
        SearchActivity activity = open();
        activity.etSearch.setText("山");
        click(activity.tvRight);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("山", next.getStringExtra("SEARCH_KEY_WORD"));
        assertEquals("", activity.etSearch.getText().toString());
    }

    @Test
    public void theHistoryKeepsTheNewestFirstAndClears() {
        Stand.server();
        SearchActivity activity = open();
        for (String word : new String[]{"山", "林默", "山"}) {
            activity.etSearch.setText(word);
            activity.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEND);
        }
        // The previous send emptied the field, so this send is refused with a toast.
        activity.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("输入框不能为空", ShadowToast.getTextOfLatestToast());
        activity.etSearch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.VISIBLE, activity.rvHistory.getVisibility());
        // Searching 山 again adds no duplicate and moves it back to the front, which gives 山 then
        // 林默.
        assertEquals(Arrays.asList("山", "林默"), activity.historyAdapter.getHistoryList());
        // Clicking a history entry moves it to the front.
        click(row(activity.rvHistory, 1));
        assertEquals(Arrays.asList("林默", "山"), activity.historyAdapter.getHistoryList());
        tap(activity.rvHistory, "清空搜索历史");
        assertEquals(0, activity.historyAdapter.getHistoryList().size());
        // The cleared history is also written to preferences as an empty JSON array.
        assertEquals("[]", PrefsUtils.getInstance().getString("SEARCH_HISTORY"));
    }

    @Test
    public void aBookRequestNeedsLoginAndReachesTheServer() {
        BookServer server = Stand.server();
        SearchActivity activity = open();
        // A guest asking for a book is sent to login instead of getting the request dialog.
        tap(row(activity.recyclerView, 0), "求书");
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        logIn(server);
        tap(row(activity.recyclerView, 0), "求书");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_book_name)).setText("雪中行");
        ((EditText) dialog.findViewById(R.id.et_book_author)).setText("北辰");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(FeedBackActivity.class.getName(), started(activity));
        // The feedback screen is opened with WHICH_PAGE 2.
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("WHICH_PAGE", 0));
        JsonArray requests = server.data.getAsJsonArray("user_questions");
        // The request is stored as a question that starts with @求书 and has the name and the author
        // on separate lines.
        assertEquals("@求书\n书籍名称:雪中行\n书籍作者:北辰",
                requests.get(requests.size() - 1).getAsJsonObject().get("question").getAsString());
    }

    @Test
    public void aRecommendedBookOpensItsPageOrAfterTheReadCheckTheReader() {
        logIn(Stand.server());
        SearchActivity activity = open();
        row(activity.recyclerView, 2).findViewById(R.id.rl_item_content).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 2 is the first recommended book, id 1.
        assertEquals(1L, detail.getLongExtra("BOOK_ID", 0));
        // the sixth book for a user is the first of category 119
        row(activity.recyclerView, 7).findViewById(R.id.rl_item_content).performClick();
        assertEquals(ReadActivity.class.getName(), started(activity));
    }

    @Test
    public void theFilterNarrowsTheRecommendations() {
        Stand.server();
        SearchActivity activity = open();
        // The filter options load separately from the list, so the test waits for categories
        // before opening the filter.
        waitFor(() -> activity.filterInitBean.getCategories() != null);
        View title = row(activity.recyclerView, 0);
        tap(title, "筛选");
        tap(title, "完结");
        // The 完结 option leaves 5 books, and adding 玄幻 narrows them to 1.
        waitFor(() -> activity.recyclerView.getAdapter().getItemCount() - 2 == 5);
        idle(activity.refreshLayout);
        tap(row(activity.recyclerView, 0), "玄幻");
        waitFor(() -> activity.recyclerView.getAdapter().getItemCount() - 2 == 1);
        assertEquals(Arrays.asList("星海归途"), shown(activity));
    }
}
