/*
 * Robolectric test of a logged-in user's bookmark list. A second mark is added to the server
 * before the screen opens. One row is then selected and deleted and the rest cleared through a
 * confirm dialog, with each step checked both in the adapter and in server.data.
 */
package com.jaltafen.nightreading.view.activity;

import static com.jaltafen.nightreading.Stand.logIn;
import static com.jaltafen.nightreading.Stand.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import bookserver.BookServer;

import com.bqgread.project.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jaltafen.nightreading.Stand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BookMarkActivityTest {

    @Test
    public void listsTheUsersMarksAndDeletesSomeOrAll() {
        BookServer server = Stand.server();
        logIn(server);
        // book_name packs three parts split by ↑: the row's title is the first part, then two
        // spaces and the chapter title, and its content is the third part, as the asserts below
        // show.
        server.data.getAsJsonArray("marks").add(new Gson().fromJson("{id: 2, user_id: 1, book_id: 3, chapter_id: 0, chapter_title: '第1章 雪夜',"
                + " book_name: '长街灯火↑陈晚↑灯火一盏一盏亮起', page_index: 0, add_time: 1718000300}", JsonObject.class));
        BookMarkActivity activity = Robolectric.buildActivity(BookMarkActivity.class).setup().get();
        waitFor(() -> activity.markAdapter.getData().size() == 2 && activity.recyclerView.getChildCount() == 2);
        TextView title = activity.recyclerView.getChildAt(0).findViewById(R.id.tv_title);
        TextView content = activity.recyclerView.getChildAt(0).findViewById(R.id.tv_content);
        assertEquals("长街灯火  第1章 雪夜", title.getText().toString());
        assertEquals("灯火一盏一盏亮起", content.getText().toString());

        // Clicking the first row, the added mark with id 2, selects it for the delete button, so
        // mark 1 is what stays.
        activity.recyclerView.getChildAt(0).performClick();
        activity.findViewById(R.id.tv_delete).performClick();
        waitFor(() -> server.data.getAsJsonArray("marks").size() == 1 && activity.markAdapter.getData().size() == 1);
        assertEquals(1, server.data.getAsJsonArray("marks").get(0).getAsJsonObject().get("id").getAsInt());

        // Clear asks first; the dialog's positive button removes every remaining mark on the
        // server and in the list.
        activity.findViewById(R.id.tv_clear).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> server.data.getAsJsonArray("marks").size() == 0 && activity.markAdapter.getData().isEmpty());
    }
}
