/*
 * Hosts MineFragment alone in a plain FragmentActivity and checks it first as a guest, where the
 * user row and the account entry both lead to login. It then sets the second server user in
 * DataCenter, posts the login event on RxBus, and checks the shown name and picture. Finally it
 * taps each entry and checks which screen each tap starts. The helper open clicks, idles the main
 * looper so posted work runs, and reads the class name of the next started intent. It fails with a
 * NullPointerException when a tap starts nothing.
 */
package com.jaltafen.nightreading.view.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;

import com.bqgread.project.R;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.jaltafen.nightreading.Stand;
import com.jaltafen.nightreading.bean.user.DataCenter;
import com.jaltafen.nightreading.bean.user.User;
import com.jaltafen.nightreading.view.activity.CsActivity;
import com.jaltafen.nightreading.view.activity.DownloadActivity;
import com.jaltafen.nightreading.view.activity.FeedBackActivity;
import com.jaltafen.nightreading.view.activity.LoginActivity;
import com.jaltafen.nightreading.view.activity.NoticeActivity;
import com.jaltafen.nightreading.view.activity.TestActivity;
import com.jaltafen.nightreading.view.activity.set.AboutActivity;
import com.jaltafen.nightreading.view.activity.set.AccountActivity;
import com.jaltafen.nightreading.view.activity.set.CacheActivity;
import com.jaltafen.nightreading.view.activity.set.PersonInfoActivity;

import bookserver.BookServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /** Taps the view and names the screen the tap started. */
    private static String open(FragmentActivity host, int id) {
        host.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        // Robolectric's getNextStartedActivity removes the intent it returns, so each call sees
        // only the screen started by its own tap.
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheUserOnceLoggedInAndOpensEachEntry() {
        BookServer server = Stand.server();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = controller.get();
        MineFragment fragment = MineFragment.newInstance();
        // commitNow attaches the fragment and creates its views at once, so tvName can be read on
        // the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals("点击登录", fragment.tvName.getText().toString());
        assertEquals(LoginActivity.class.getName(), open(host, R.id.ll_user));
        assertEquals(LoginActivity.class.getName(), open(host, R.id.tv_account));

        // Index 1 of the server's users array is user 2, the one without a nickname.
        DataCenter.getInstance().setUser(new Gson().fromJson(
                server.data.getAsJsonArray("users").get(1), User.class));
        // The event tag is both the payload and the tag. Idling the looper afterwards lets any
        // work the event posts to the main thread run before the asserts.
        RxBus.get().post("EVENT_TYPE_USER_LOGINED", "EVENT_TYPE_USER_LOGINED");
        shadowOf(getMainLooper()).idle();
        // User 2 has no nickname: the login name shows, with picture 2.
        assertEquals("reader2", fragment.tvName.getText().toString());
        // getCreatedFromResId checks that the head picture was made from the icon_head_2 resource,
        // not only that some drawable is set.
        assertEquals(R.mipmap.icon_head_2, shadowOf(fragment.ivHead.getDrawable()).getCreatedFromResId());
        assertEquals(DownloadActivity.class.getName(), open(host, R.id.tv_download));
        assertEquals(FeedBackActivity.class.getName(), open(host, R.id.tv_feedback));
        assertEquals(CsActivity.class.getName(), open(host, R.id.tv_cs));
        assertEquals(AboutActivity.class.getName(), open(host, R.id.tv_about));
        assertEquals(NoticeActivity.class.getName(), open(host, R.id.tv_notice));
        assertEquals(PersonInfoActivity.class.getName(), open(host, R.id.tv_person_info));
        // The same tv_account entry that led to login as a guest now opens the account screen.
        assertEquals(AccountActivity.class.getName(), open(host, R.id.tv_account));
        assertEquals(CacheActivity.class.getName(), open(host, R.id.tv_cache));
        assertEquals(TestActivity.class.getName(), open(host, R.id.tv_test));
        controller.destroy();
    }
}
