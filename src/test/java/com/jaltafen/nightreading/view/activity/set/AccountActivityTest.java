/*
 * Covers the account screens for user 1. AccountActivity shows the phone number and opens
 * PhoneUpdateActivity and PwdUpdateActivity, which change the phone with a server-issued code and
 * change the password on the server. sendCode lets a test type the real code by reading it from
 * data.codes. Each test checks the server's user record afterwards, and refusals show a toast
 * while phone and password stay as seeded.
 */
package com.jaltafen.nightreading.view.activity.set;

import static com.jaltafen.nightreading.Stand.click;
import static com.jaltafen.nightreading.Stand.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.bqgread.project.R;
import com.google.gson.JsonObject;
import com.jaltafen.nightreading.Stand;
import com.jaltafen.nightreading.bean.user.DataCenter;
import com.jaltafen.nightreading.view.activity.LoginActivity;

import bookserver.BookServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {

    /** Taps the send-code button and returns the code the server kept (and printed) for the phone. */
    private static String sendCode(BookServer server, View button, String phone) {
        click(button);
        // The codes object may be absent before the first send, so its existence is checked before
        // looking up the phone in it.
        waitFor(() -> server.data.has("codes") && server.data.getAsJsonObject("codes").has(phone));
        return server.data.getAsJsonObject("codes").getAsJsonObject(phone).get("code").getAsString();
    }

    /**
     * The server's first user, whose phone 13800000001 is the logged-in account; reads see later
     * changes.
     */
    private static JsonObject user1(BookServer server) {
        return server.data.getAsJsonArray("users").get(0).getAsJsonObject();
    }

    @Test
    public void showsThePhoneAndOpensItsChanges() {
        Stand.logIn(Stand.server());
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        assertEquals("13800000001", activity.tvPhoneNo.getText().toString());
        click(activity.rlClear);
        assertEquals(PhoneUpdateActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.rlGuanyu);
        assertEquals(PwdUpdateActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changesThePhoneWithTheServersCode() {
        BookServer server = Stand.server();
        Stand.logIn(server);
        // The account screen is kept alive beneath the update screen so it can later be restarted
        // and made to show the phone again.
        ActivityController<AccountActivity> account = Robolectric.buildActivity(AccountActivity.class).setup();
        PhoneUpdateActivity activity = Robolectric.buildActivity(PhoneUpdateActivity.class).setup().get();
        activity.etPhone.setText("13900000001");
        activity.etCode.setText(sendCode(server, activity.tvSendCode, "13900000001"));
        click(activity.findViewById(R.id.btn_submit));
        waitFor(activity::isFinishing);
        assertEquals("13900000001", user1(server).get("phone").getAsString());
        // Cycling the lifecycle to resume must show the new phone without rebuilding the activity.
        account.pause().stop().restart().start().resume();
        assertEquals("13900000001", account.get().tvPhoneNo.getText().toString());
    }

    @Test
    public void changesThePasswordThenLogsInWithTheNewOne() {
        Stand.logIn(Stand.server());
        PwdUpdateActivity activity = Robolectric.buildActivity(PwdUpdateActivity.class).setup().get();
        activity.etOldPassword.setText("123456");
        activity.etPassword.setText("newpass");
        click(activity.findViewById(R.id.btn_submit));
        waitFor(activity::isFinishing);

        // Clearing the stored user logs out, so the login that follows can succeed only with the
        // new password.
        DataCenter.getInstance().setUser(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("newpass");
        click(login.findViewById(R.id.btn_login));
        // Success means DataCenter reports a logged-in user.
        waitFor(() -> DataCenter.getInstance().isLogined());
    }

    @Test
    public void aWrongOldPasswordOrCodeOrATakenPhoneIsRefused() {
        BookServer server = Stand.server();
        Stand.logIn(server);
        PwdUpdateActivity pwd = Robolectric.buildActivity(PwdUpdateActivity.class).setup().get();
        pwd.etOldPassword.setText("000000");
        pwd.etPassword.setText("newpass");
        click(pwd.findViewById(R.id.btn_submit));
        // 000000 is not the seeded 123456, so the server refuses with 原密码错误 (wrong old password).
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));

        PhoneUpdateActivity phone = Robolectric.buildActivity(PhoneUpdateActivity.class).setup().get();
        // 13800000002 is already registered, so the server answers 该手机号已注册 (number already
        // registered).
        phone.etPhone.setText("13800000002");
        click(phone.tvSendCode);
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        phone.etPhone.setText("13900000001");
        String code = sendCode(server, phone.tvSendCode, "13900000001");
        // Picks a code that is sure to differ from the real one: 111111 if the real one is 000000,
        // otherwise 000000. The server answers 验证码错误 (wrong code).
        phone.etCode.setText(code.equals("000000") ? "111111" : "000000");
        click(phone.findViewById(R.id.btn_submit));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Both refusals leave user 1 with password 123456 and phone 13800000001.
        assertEquals("123456", user1(server).get("password").getAsString());
        assertEquals("13800000001", user1(server).get("phone").getAsString());
    }
}
