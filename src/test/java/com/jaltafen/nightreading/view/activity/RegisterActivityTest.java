/*
 * Tests the phone registration screen against the local book server: sending a code, registering
 * with it, and the checks that refuse a registration. sendCode clicks the send button and reads
 * back the code the server stored under that phone, so the tests never guess a code. A successful
 * registration adds a third entry to users and shows a dialog whose positive button opens login
 * and finishes the screen. The second test trips the agreement, wrong-code and known-phone checks
 * in turn and expects no user to be added.
 */
package com.jaltafen.nightreading.view.activity;

import static com.jaltafen.nightreading.Stand.click;
import static com.jaltafen.nightreading.Stand.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.bqgread.project.R;
import com.google.gson.JsonObject;
import com.jaltafen.nightreading.Stand;

import bookserver.BookServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /** Taps the send-code button and returns the code the server kept (and printed) for the phone. */
    static String sendCode(BookServer server, View button, String phone) {
        click(button);
        // Waits until the server's codes object has an entry for this phone before reading its
        // code field.
        waitFor(() -> server.data.has("codes") && server.data.getAsJsonObject("codes").has(phone));
        return server.data.getAsJsonObject("codes").getAsJsonObject(phone).get("code").getAsString();
    }

    @Test
    public void registersWithTheCodeTheServerSent() {
        BookServer server = Stand.server();
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        activity.etPhone.setText("13900000009");
        String code = sendCode(server, activity.tvSendCode, "13900000009");
        // After sending, the button is disabled and its label ends in s, a countdown in seconds.
        waitFor(() -> !activity.tvSendCode.isEnabled());
        assertTrue(activity.tvSendCode.getText().toString().endsWith("s"));
        activity.etCode.setText(code);
        activity.etPassword.setText("pass99");
        activity.cbAgree.setChecked(true);
        click(activity.findViewById(R.id.btn_register));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // The server starts with two users, so the new one is at index 2.
        JsonObject user = server.data.getAsJsonArray("users").get(2).getAsJsonObject();
        assertEquals("13900000009", user.get("phone").getAsString());
        assertEquals("pass99", user.get("password").getAsString());
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void registeringNeedsTheAgreementTheRightCodeAndANewPhone() {
        BookServer server = Stand.server();
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        activity.etPhone.setText("13900000009");
        String code = sendCode(server, activity.tvSendCode, "13900000009");
        activity.etCode.setText(code);
        activity.etPassword.setText("pass99");
        click(activity.findViewById(R.id.btn_register));
        // No wait is needed: the missing agreement is reported at once.
        assertEquals("请先同意用户协议和隐私协议", ShadowToast.getTextOfLatestToast());
        activity.cbAgree.setChecked(true);
        // Picks a code that differs from the real one, whichever of the two values the server
        // sent.
        activity.etCode.setText(code.equals("000000") ? "111111" : "000000");
        click(activity.findViewById(R.id.btn_register));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A phone the server already holds, so the registration is refused even with a correct
        // code.
        activity.etPhone.setText("13800000001");
        click(activity.findViewById(R.id.btn_register));
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // None of the refused attempts added a user.
        assertEquals(2, server.data.getAsJsonArray("users").size());
        assertFalse(activity.isFinishing());
    }
}
