/*
 * Tests the notices screen's two pages against the test server, NoticeFragment for notices and
 * MsgFragment for user 1's messages. The list helper finds a page by fragment class and waits
 * until its list holds an exact row count. The open helper takes the intent the last tap started,
 * checks its target and builds that activity from it, so the detail screen receives the tap's
 * extras and its views can be read. unread counts user 1's unread messages in the server data, so
 * the test can see a read mark arrive on the server.
 */
package com.jaltafen.nightreading.view.fragment;

import static com.jaltafen.nightreading.Stand.click;
import static com.jaltafen.nightreading.Stand.logIn;
import static com.jaltafen.nightreading.Stand.row;
import static com.jaltafen.nightreading.Stand.tap;
import static com.jaltafen.nightreading.Stand.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bqgread.project.R;
import com.google.gson.JsonElement;
import com.jaltafen.nightreading.Stand;
import com.jaltafen.nightreading.view.activity.MessageDetailActivity;
import com.jaltafen.nightreading.view.activity.NoticeActivity;
import com.jaltafen.nightreading.view.activity.NoticeDetailActivity;

import bookserver.BookServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The notices and messages screen: the platform's notices and the user's messages. */
@RunWith(RobolectricTestRunner.class)
public class NoticePagesTest {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(NoticeActivity activity, Class<?> page, int rows) {
        // findFirst().get() throws NoSuchElementException when no fragment of that class has been
        // added yet. The fragment must also already have its view.
        RecyclerView list = activity.getSupportFragmentManager().getFragments().stream()
                .filter(page::isInstance).findFirst().get().getView().findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    /** Opens the messages page of a new notices screen and waits for the user's three messages. */
    private static RecyclerView messages(NoticeActivity activity) {
        // The messages page is reached by selecting its tab by label. 3 is the number of user 1's
        // messages the test expects.
        tap(activity.findViewById(R.id.tab_layout), "我的消息");
        return list(activity, MsgFragment.class, 3);
    }

    /** The screen the activity started, started in turn; its views. */
    private static View open(Activity from, Class<? extends Activity> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The decor view lets callers look up the detail screen's views by id.
        return Robolectric.buildActivity(screen, intent).setup().get().getWindow().getDecorView();
    }

    private static long unread(BookServer server) {
        long unread = 0;
        for (JsonElement message : server.data.getAsJsonArray("messages")) {
            // A message counts only when both user_id is 1 and is_read is 0. Messages of other
            // users, or read ones, add 0.
            unread += message.getAsJsonObject().get("user_id").getAsInt() == 1 && message.getAsJsonObject().get("is_read").getAsInt() == 0 ? 1 : 0;
        }
        return unread;
    }

    @Test
    public void listsTheNoticesNewestFirstAndOpensOne() {
        // Sets up the test server before the screen starts loading; the returned server is not
        // needed here.
        Stand.server();
        NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        RecyclerView list = list(activity, NoticeFragment.class, 3);
        // Row 0 is the newest notice; the tap on row 1 opens the one after it.
        assertEquals("服务器维护通知", text(row(list, 0), R.id.tv_book_name));
        click(row(list, 1));

        View detail = open(activity, NoticeDetailActivity.class);
        assertEquals("端午节签到送书币", text(detail, R.id.tv_title));
        // Trimmed, so whitespace around the shown content does not change the result.
        assertEquals("活动期间每日签到可得双倍书币。\n活动时间: 6月8日至6月10日", text(detail, R.id.tv_content).trim());
    }

    @Test
    public void opensAMessageAndMarksItReadOnTheServer() {
        BookServer server = Stand.server();
        // Logs in before the screen opens, so the messages page loads user 1's messages.
        logIn(server);
        NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        RecyclerView list = messages(activity);
        assertEquals("书架上的书更新了", text(row(list, 0), R.id.tv_title));
        assertEquals("未读", text(row(list, 0), R.id.tv_state));
        assertEquals("已读", text(row(list, 1), R.id.tv_state));
        click(row(list, 0));

        // Waits for the server's data to show the tap's read mark, leaving one unread message of
        // user 1. The row's label is then checked to have turned to 已读 as well.
        waitFor(() -> unread(server) == 1);
        assertEquals("已读", text(row(list, 0), R.id.tv_state));
        View detail = open(activity, MessageDetailActivity.class);
        assertEquals("书架上的书更新了", text(detail, R.id.tv_title));
        assertEquals("《青云山记》更新了新章节。", text(detail, R.id.tv_content));
    }
}
