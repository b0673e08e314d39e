/*
 * Edits the logged-in user's profile and checks that the server kept each change. The sex is
 * picked in sexDialog and confirmed. The nickname is edited in ModifyActivity, which is started
 * from the nick row and saved through the header's 保存 (save) control. confirm presses the positive
 * button of the latest AlertDialog, and both edits need it.
 */
package com.jaltafen.nightreading.view.activity.set;

import static com.jaltafen.nightreading.Stand.click;
import static com.jaltafen.nightreading.Stand.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.bqgread.project.R;
import com.google.gson.JsonObject;
import com.jaltafen.nightreading.Stand;

import bookserver.BookServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PersonInfoActivityTest {

    private static void confirm() {
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void savesTheSexAndTheNicknameOnTheServer() {
        BookServer server = Stand.server();
        Stand.logIn(server);
        // A reference to the server's user record, read again after each save.
        JsonObject user = server.data.getAsJsonArray("users").get(0).getAsJsonObject();
        ActivityController<PersonInfoActivity> controller = Robolectric.buildActivity(PersonInfoActivity.class).setup();
        PersonInfoActivity activity = controller.get();
        assertEquals("男", activity.tvSex.getText().toString());
        click(activity.findViewById(R.id.rl_sex));
        click(activity.sexDialog.getView().findViewById(R.id.tv_female));
        confirm();
        waitFor(() -> "女".equals(activity.tvSex.getText().toString()));
        // Female (女) is stored as sex 2.
        assertEquals(2, user.get("sex").getAsInt());

        click(activity.findViewById(R.id.rl_nick));
        // The intent from the nick row is replayed into ModifyActivity, which starts with the
        // current nickname 读者一.
        ModifyActivity modify = Robolectric.buildActivity(ModifyActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("读者一", modify.etContent.getText().toString());
        modify.etContent.setText("夜行者");
        Stand.tap(modify.headView, "保存");
        confirm();
        waitFor(modify::isFinishing);
        assertEquals("夜行者", user.get("nick_name").getAsString());
        // Pausing and resuming the profile must show the new nickname without rebuilding the
        // screen.
        controller.pause().resume();
        assertEquals("夜行者", activity.tvNick.getText().toString());
    }
}
