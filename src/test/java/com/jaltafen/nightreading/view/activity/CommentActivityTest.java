/*
 * Checks that a comment written on the comment screen is posted to the server and shows up on a
 * book page that is already open. Book 3's page starts with two comments. After the comment is
 * submitted, the server's comments array gains a fourth entry under the logged-in user's name, and
 * the open page's list grows to three.
 */
package com.jaltafen.nightreading.view.activity;

import static com.jaltafen.nightreading.Stand.waitFor;
import static com.jaltafen.nightreading.Stand.logIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.jaltafen.nightreading.Stand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import bookserver.BookServer;

@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {

    @Test
    public void aWrittenCommentReachesTheServerAndTheBookPage() {
        BookServer server = Stand.server();
        logIn(server);
        // The book page is opened first and kept, so its comment list can be watched updating
        // after the comment screen closes.
        BookDetailActivity page = BookDetailActivityTest.open(3);
        waitFor(() -> page.rvComments.getAdapter().getItemCount() == 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class).putExtra("BOOK_ID", 3L);
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        activity.etQuestion.setText("很好看");
        // The entered text is three characters long, so the counter reads 3 of the 100 allowed.
        assertEquals("3/100", activity.tvLimit.getText().toString());
        assertEquals(1.0f, activity.btnSure.getAlpha(), 0);
        // Two seconds of main-looper time pass before the tap, so anything the screen posted with
        // a delay of up to two seconds runs first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.btnSure.performClick();
        waitFor(activity::isFinishing);
        JsonArray comments = server.data.getAsJsonArray("comments");
        // Index 3 is the fourth entry, the one just added after the three already on the server.
        assertEquals("读者一", comments.get(3).getAsJsonObject().get("user_name").getAsString());
        waitFor(() -> page.rvComments.getAdapter().getItemCount() == 3);
    }
}
