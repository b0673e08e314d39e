/*
 * Checks that TestActivity shows the raw server reply: once tvAnswer has text, it must contain the
 * key_value JSON pair holding the app's description.
 */
package com.jaltafen.nightreading.view.activity;

import static com.jaltafen.nightreading.Stand.waitFor;
import static org.junit.Assert.assertTrue;

import com.jaltafen.nightreading.Stand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void showsTheServersAnswer() {
        Stand.server();
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        // An empty tvAnswer means the reply has not arrived yet.
        waitFor(() -> activity.tvAnswer.length() > 0);
        assertTrue(activity.tvAnswer.getText().toString().contains("\"key_value\":\"夜读是一款小说阅读软件，海量好书，免费畅读。\""));
    }
}
