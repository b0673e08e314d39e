/*
 * Follows the ranking screens from MainActivity. The tv_top view on the shown fragment starts
 * TopActivity, whose rows each show a list title, a link to the whole ranking and that list's
 * books. Each started intent is fed into the next activity, so the BOOK_ID and CATEGROY_TITLE
 * extras are checked on the way to BookDetailActivity and TopListActivity.
 */
package com.jaltafen.nightreading.view.activity;

import static com.jaltafen.nightreading.Stand.click;
import static com.jaltafen.nightreading.Stand.row;
import static com.jaltafen.nightreading.Stand.started;
import static com.jaltafen.nightreading.Stand.waitFor;
import static com.jaltafen.nightreading.view.activity.MainActivityTest.shown;
import static com.jaltafen.nightreading.view.activity.MainActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bqgread.project.R;
import com.jaltafen.nightreading.Stand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopActivityTest {

    @Test
    public void theTopListsShowTheirBooksAndAListItsWholeRanking() {
        Stand.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(shown(main).getView().findViewById(R.id.tv_top));
        Intent top = shadowOf(main).getNextStartedActivity();
        assertEquals(TopActivity.class.getName(), top.getComponent().getClassName());

        TopActivity activity = Robolectric.buildActivity(TopActivity.class, top).setup().get();
        // One row per top list in the server data, three in all.
        waitFor(() -> activity.recyclerView.getAdapter().getItemCount() == 3);
        // texts joins every TextView of the row with newlines: the list title 热门榜, the label 完整榜单
        // (whole ranking), then five book names.
        assertEquals("热门榜\n完整榜单\n剑来天外\n青云山记\n锦瑟年华\n夜色都市\n长街灯火\n", texts(row(activity.recyclerView, 0)));
        // The second child of the first row's loop_view must open BookDetailActivity for BOOK_ID
        // 1.
        click(((ViewGroup) row(activity.recyclerView, 0).findViewById(R.id.loop_view)).getChildAt(1));
        assertEquals(BookDetailActivity.class.getName(), started(activity));
        assertEquals(1L, shadowOf(activity).getNextStartedActivity().getLongExtra("BOOK_ID", 0));

        // The third row's header opens that list's whole ranking, whose title 完结榜 travels under
        // the key CATEGROY_TITLE as spelled.
        click(row(activity.recyclerView, 2).findViewById(R.id.ll_top_header));
        Intent ranking = shadowOf(activity).getNextStartedActivity();
        assertEquals("完结榜", ranking.getStringExtra("CATEGROY_TITLE"));
        TopListActivity list = Robolectric.buildActivity(TopListActivity.class, ranking).setup().get();
        // The ranking holds five books, each name prefixed with its place, so the row at index 4
        // reads "5. 山河故人".
        waitFor(() -> list.recyclerView.getAdapter().getItemCount() == 5);
        assertEquals("5. 山河故人", ((TextView) row(list.recyclerView, 4).findViewById(R.id.tv_name_1)).getText().toString());
        click(row(list.recyclerView, 0));
        // The first row of this ranking opens book 5.
        assertEquals(5L, shadowOf(list).getNextStartedActivity().getLongExtra("BOOK_ID", 0));
    }
}
