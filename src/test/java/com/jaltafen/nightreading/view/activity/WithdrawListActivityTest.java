/*
 * Tests the logged-in user's withdrawal list. open(rows) waits until the list holds the given
 * number of rows and the sum has text. The second test grows the server's withdrawals array before
 * opening, to check paging and to check that the sum covers every record, not just the first page.
 */
package com.jaltafen.nightreading.view.activity;

import static com.jaltafen.nightreading.Stand.loadMore;
import static com.jaltafen.nightreading.Stand.logIn;
import static com.jaltafen.nightreading.Stand.row;
import static com.jaltafen.nightreading.Stand.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.bqgread.project.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jaltafen.nightreading.Stand;

import bookserver.BookServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WithdrawListActivityTest {

    private static WithdrawListActivity open(int rows) {
        WithdrawListActivity activity = Robolectric.buildActivity(WithdrawListActivity.class).setup().get();
        // Both conditions are checked because the rows and the sum can be filled at different
        // moments.
        waitFor(() -> activity.recyclerView.getAdapter().getItemCount() == rows && activity.tvSum.length() > 0);
        return activity;
    }

    @Test
    public void listsTheWithdrawalsNewestFirstWithTheirSum() {
        logIn(Stand.server());
        WithdrawListActivity activity = open(3);
        // The seed has three withdrawals summing to 450; the newest, 300 to WeChat (提现到微信), comes
        // first.
        assertEquals("450", activity.tvSum.getText().toString());
        View newest = row(activity.recyclerView, 0);
        assertEquals("300", ((TextView) newest.findViewById(R.id.tv_gold)).getText().toString());
        assertEquals("提现到微信", ((TextView) newest.findViewById(R.id.tv_remark)).getText().toString());
    }

    @Test
    public void pagesThroughTheWithdrawalsToTheirEnd() {
        BookServer server = Stand.server();
        logIn(server);
        JsonArray withdrawals = server.data.getAsJsonArray("withdrawals");
        // Ten copies of the first withdrawal with ids 10 to 19 bring the total to 13 records. The
        // sum goes from 450 to 1450, so the copied record holds 100.
        for (int id = 10; id < 20; id++) {
            JsonObject copy = withdrawals.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("id", id);
            withdrawals.add(copy);
        }
        // Only 10 of the 13 rows arrive at first, so a page holds 10.
        WithdrawListActivity activity = open(10);
        assertEquals("1450", activity.tvSum.getText().toString());
        loadMore(activity.refreshLayout);
        waitFor(() -> activity.recyclerView.getAdapter().getItemCount() == 13);
        loadMore(activity.refreshLayout);
        // Once the last 3 rows are in, a further loadMore returns false and the count stays at 13.
        assertFalse(loadMore(activity.refreshLayout));
        assertEquals(13, activity.recyclerView.getAdapter().getItemCount());
    }
}
