/*
 * Checks the customer-service screen, which shows the contact lines and a remark taken from the
 * server's `config` object. When `contact_us` is removed from that config, the screen shows a
 * toast and leaves its value text empty.
 */
package com.jaltafen.nightreading.view.activity;

import static com.jaltafen.nightreading.Stand.waitFor;
import static org.junit.Assert.assertEquals;

import com.jaltafen.nightreading.Stand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CsActivityTest {

    @Test
    public void showsTheContactLinesOfTheServer() {
        Stand.server();
        CsActivity activity = Robolectric.buildActivity(CsActivity.class).setup().get();
        // The value text starts out empty, so any length above zero means the server's answer has
        // been applied.
        waitFor(() -> activity.tvValue.length() > 0);
        // Each contact line ends with a newline, the last one included.
        assertEquals("QQ: 800012345\n微信: yedu_kefu\n邮箱: kefu@nightreading.example\n", activity.tvValue.getText().toString());
        assertEquals("客服在线时间: 每天 9:00-21:00", activity.tvRemark.getText().toString());
    }

    @Test
    public void toastsWhenNoContactIsConfigured() {
        // Only `contact_us` is removed; the rest of the config stays in place.
        Stand.server().data.getAsJsonObject("config").remove("contact_us");
        CsActivity activity = Robolectric.buildActivity(CsActivity.class).setup().get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请先配置客服地址", ShadowToast.getTextOfLatestToast());
        assertEquals("", activity.tvValue.getText().toString());
    }
}
