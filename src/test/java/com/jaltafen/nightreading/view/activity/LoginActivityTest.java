/*
 * Tests the login screen against the test server. A good login stores user 1 in `DataCenter`,
 * posts the logged-in event on `RxBus` and finishes the screen. Empty fields are refused with
 * toasts that are already present when the helper returns. The unknown-phone and wrong-password
 * toasts come from the server's answer and are waited for. The `login` helper is package-visible,
 * and the reset tests use it to sign in with a new password.
 */
package com.jaltafen.nightreading.view.activity;

import static android.os.Looper.getMainLooper;
import static com.jaltafen.nightreading.Stand.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;

import com.bqgread.project.R;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.jaltafen.nightreading.Stand;
import com.jaltafen.nightreading.bean.user.DataCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Receives the logged-in event through `RxBus` by its tag and keeps the last string, so a test
     * can wait for it to become non-null.
     */
    public static class LoginEvents {
        String event;

        @Subscribe(tags = {@Tag("EVENT_TYPE_USER_LOGINED")})
        public void logined(String event) {
            this.event = event;
        }
    }

    /** Fills the form of a new login screen and taps login. */
    static LoginActivity login(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.etPhone.setText(phone);
        activity.etPassword.setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        // Idling the main looper runs what the click posted. That is why the local validation
        // toasts can be asserted right after `login`, while server answers still need a wait.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void loginKeepsTheUserAndPostsTheEvent() {
        Stand.server();
        LoginEvents events = new LoginEvents();
        // The receiver is registered before logging in so the event cannot be missed, and it is
        // unregistered afterwards so it does not stay on the shared bus.
        RxBus.get().register(events);
        LoginActivity activity = login("13800000001", "123456");
        // the button shows against the white page
        View button = activity.findViewById(R.id.btn_login);
        // The tint is resolved for the button's current drawable state; 0 is the fallback colour
        // if no state matches.
        assertNotEquals(Color.WHITE, button.getBackgroundTintList().getColorForState(button.getDrawableState(), 0));
        waitFor(() -> events.event != null);
        RxBus.get().unregister(events);
        assertEquals(1, DataCenter.getInstance().getUser().getId());
        assertEquals("读者一", DataCenter.getInstance().getUser().getNick_name());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyFieldsUnknownPhonesAndWrongPasswordsAreRefused() {
        Stand.server();
        login("", "123456");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        login("13800000001", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        login("13900000000", "123456");
        waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        // The screen is kept so the test can show it is still open after the wrong password.
        LoginActivity activity = login("13800000001", "000000");
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertFalse(DataCenter.getInstance().isLogined());
    }
}
