/*
 * Tests the password-reset screen against the test server. In the first test, a code sent to a
 * registered phone plus a new password resets the password. Confirming the success dialog opens
 * the login screen with `CLEAR_TOP`, and a fresh login with the new password signs in user 1. In
 * the second test, an unregistered phone is refused when a code is requested, and an expired code
 * is refused at reset, leaving the stored password unchanged. Codes are obtained through the
 * register tests' `sendCode` helper.
 */
package com.jaltafen.nightreading.view.activity;

import static com.jaltafen.nightreading.Stand.waitFor;
import static com.jaltafen.nightreading.Stand.click;
import static com.jaltafen.nightreading.view.activity.RegisterActivityTest.sendCode;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.bqgread.project.R;
import com.jaltafen.nightreading.Stand;

import bookserver.BookServer;
import com.jaltafen.nightreading.bean.user.DataCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgetActivityTest {

    @Test
    public void resetsThePasswordThenLogsInWithTheNewOne() {
        BookServer server = Stand.server();
        ForgetActivity activity = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        activity.etPhone.setText("13800000001");
        // The code returned by `sendCode` for this phone goes straight into the code field.
        activity.etCode.setText(sendCode(server, activity.tvSendCode, "13800000001"));
        activity.etPassword.setText("newpass");
        click(activity.findViewById(R.id.btn_reset));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The flags are masked so that only `CLEAR_TOP` is checked; other flags may also be set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Logging in through a new login screen shows that the server now stores the new password.
        LoginActivityTest.login("13800000001", "newpass");
        waitFor(() -> DataCenter.getInstance().isLogined());
        assertEquals(1, DataCenter.getInstance().getUser().getId());
    }

    @Test
    public void anExpiredCodeOrAnUnknownPhoneIsRefused() {
        BookServer server = Stand.server();
        ForgetActivity activity = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        activity.etPhone.setText("13900000000");
        // 13900000000 is not a registered phone, so the request for a code is refused with a
        // toast.
        click(activity.tvSendCode);
        waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        activity.etPhone.setText("13800000001");
        activity.etCode.setText(sendCode(server, activity.tvSendCode, "13800000001"));
        // Setting `expires` to 0 on the stored code puts its expiry in the past, so the reset
        // below fails even though the code itself matches.
        server.data.getAsJsonObject("codes").getAsJsonObject("13800000001").addProperty("expires", 0);
        activity.etPassword.setText("newpass");
        click(activity.findViewById(R.id.btn_reset));
        waitFor(() -> "验证码已过期".equals(ShadowToast.getTextOfLatestToast()));
        // The first user's password keeps its original value, so the refused reset changed
        // nothing.
        assertEquals("123456", server.data.getAsJsonArray("users").get(0).getAsJsonObject().get("password").getAsString());
    }
}
