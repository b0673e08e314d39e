/*
 * Drives the daily sign-in screen against the test book server. Each test starts a server, logs
 * in, builds SignActivity and reads its views once the first reply has filled them. The server's
 * first sign record is edited before the screen opens to set up a run, and read afterwards to
 * check the coin total the server stored. Screen and server are therefore checked against each
 * other.
 */
package com.jaltafen.nightreading.view.activity;

import static com.jaltafen.nightreading.Stand.click;
import static com.jaltafen.nightreading.Stand.logIn;
import static com.jaltafen.nightreading.Stand.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bqgread.project.R;
import com.google.gson.JsonObject;
import com.jaltafen.nightreading.Stand;

import bookserver.BookServer;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {

    /**
     * Returns the server's first sign record by reference, so edits made through it change what
     * the server answers and reads show what it stored.
     */
    private static JsonObject signOf(BookServer server) {
        return server.data.getAsJsonArray("signs").get(0).getAsJsonObject();
    }

    private static SignActivity open() {
        SignActivity activity = Robolectric.buildActivity(SignActivity.class).setup().get();
        // tvGold stays empty until the server's reply is shown, so a non-empty total marks the
        // screen as loaded.
        waitFor(() -> activity.tvGold.getText().length() > 0);
        return activity;
    }

    @Test
    public void showsTodaysStateAndSigningInAddsTheDaysCoins() {
        BookServer server = Stand.server();
        logIn(server);
        // signed yesterday, the third day of a run
        signOf(server).addProperty("sign_date", LocalDate.now().minusDays(1).toString());
        SignActivity activity = open();
        // The seeded total is 520; tvX1 and tvX7 show the rewards for day 1 and day 7, and 签到
        // (sign in) means today is still open.
        assertEquals("520", activity.tvGold.getText().toString());
        assertEquals("3", activity.tvDay3.getText().toString());
        assertEquals("+10", activity.tvX1.getText().toString());
        assertEquals("+100", activity.tvX7.getText().toString());
        assertEquals("签到", activity.btnSign.getText().toString());

        click(activity.btnSign);
        waitFor(() -> "已签到".equals(activity.btnSign.getText().toString()));
        // the fourth day brings 40
        assertEquals("560", activity.tvGold.getText().toString());
        assertEquals("4", activity.tvDay3.getText().toString());
        // The server's stored total must match the screen: 520 + 40 = 560.
        assertEquals(560, signOf(server).get("coin").getAsInt());
    }

    @Test
    public void aBrokenRunRestartsAndASecondSignInTheSameDayIsRefused() {
        BookServer server = Stand.server();
        logIn(server);
        SignActivity activity = open();
        // The seeded sign date is left as it is, so no run carries on and the day shows 0. Signing
        // starts again at day 1 with its 10 coins: 520 + 10 = 530.
        assertEquals("0", activity.tvDay3.getText().toString());
        click(activity.btnSign);
        waitFor(() -> "已签到".equals(activity.btnSign.getText().toString()));
        assertEquals("530", activity.tvGold.getText().toString());
        assertEquals("1", activity.tvDay3.getText().toString());

        click(activity.btnSign);
        // A second tap on the same day only gives the toast 今天已经签到过了 (already signed today), and
        // the server still holds 530.
        waitFor(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(530, signOf(server).get("coin").getAsInt());
    }

    @Test
    public void theRulesOpenAndCloseAndBackLeaves() {
        logIn(Stand.server());
        SignActivity activity = open();
        // rlRule opens ruleDialog, the dialog's own close view hides it, and ivBack finishes the
        // activity.
        click(activity.rlRule);
        assertTrue(activity.ruleDialog.isShowing());
        click(activity.ruleDialog.findViewById(R.id.tv_rule_close));
        assertFalse(activity.ruleDialog.isShowing());
        click(activity.ivBack);
        assertTrue(activity.isFinishing());
    }
}
