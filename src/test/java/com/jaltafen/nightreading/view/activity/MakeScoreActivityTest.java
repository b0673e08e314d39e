/*
 * Checks the rating screen. Opened with book 1's details, it shows the book's name. Tapping the
 * fourth star and submitting records a four-star rating on the server and closes the screen.
 */
package com.jaltafen.nightreading.view.activity;

import static com.jaltafen.nightreading.Stand.waitFor;
import static com.jaltafen.nightreading.Stand.logIn;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.bqgread.project.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jaltafen.nightreading.Stand;
import com.jaltafen.nightreading.bean.book.BookDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bookserver.BookServer;

@RunWith(RobolectricTestRunner.class)
public class MakeScoreActivityTest {

    @Test
    public void fourStarsAreAddedToTheBooksScores() {
        BookServer server = Stand.server();
        logIn(server);
        // `book` refers to the server's own `JsonObject`, so the final assertion reads the value
        // the server changed while handling the rating.
        JsonObject book = server.data.getAsJsonArray("books").get(0).getAsJsonObject();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MakeScoreActivity.class)
                .putExtra("BOOK_DATA", new Gson().fromJson(book, BookDetail.class));
        MakeScoreActivity activity = Robolectric.buildActivity(MakeScoreActivity.class, intent).setup().get();
        assertEquals("青云山记", activity.tvBookName.getText().toString());
        activity.findViewById(R.id.iv_star_4).performClick();
        waitFor(() -> true);
        activity.findViewById(R.id.tv_submit).performClick();
        waitFor(activity::isFinishing);
        // After the four-star rating the book's `score_4` is expected to be 21.
        assertEquals(21, book.get("score_4").getAsInt());
    }
}
