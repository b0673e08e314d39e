/*
 * Checks the invite screen: after logging in, the invite code, the invited count and the coins
 * earned come from the server, and the invite button starts ShareActivity.
 */
package com.jaltafen.nightreading.view.activity;

import static com.jaltafen.nightreading.Stand.click;
import static com.jaltafen.nightreading.Stand.logIn;
import static com.jaltafen.nightreading.Stand.started;
import static com.jaltafen.nightreading.Stand.waitFor;
import static org.junit.Assert.assertEquals;

import com.bqgread.project.R;
import com.jaltafen.nightreading.Stand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TuiGuangActivityTest {

    @Test
    public void showsTheServersNumbersAndInvitesThroughTheShareScreen() {
        logIn(Stand.server());
        TuiGuangActivity activity = Robolectric.buildActivity(TuiGuangActivity.class).setup().get();
        // The invite code stays empty until the reply is shown, so any text there marks the load
        // as done.
        waitFor(() -> activity.tvInviteCode.getText().length() > 0);
        assertEquals("YD10001", activity.tvInviteCode.getText().toString());
        // Count and coins are placed into fixed sentences: 已邀请好友 1 人 (1 friend invited) and 邀请获得金币
        // 200 (200 coins from invites).
        assertEquals("已邀请好友 1 人", activity.tvInviteCount.getText().toString());
        assertEquals("邀请获得金币 200", activity.tvInviteCoin.getText().toString());
        click(activity.findViewById(R.id.btn_invite));
        assertEquals(ShareActivity.class.getName(), started(activity));
    }
}
