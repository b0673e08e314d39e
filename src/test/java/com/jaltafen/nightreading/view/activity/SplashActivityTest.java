/*
 * Exercises the splash screen with the test server. The ad picture and its link come from the
 * server's config, the chosen picture is remembered in preferences under launch_ad, and a
 * countdown leads to MainActivity. start() builds the activity and lets the main looper run for
 * 200 ms so that work posted during setup can begin. Other tests cover the privacy link into
 * AgentWebViewActivity, an immediate skip followed by teardown, and a config with no ad picture.
 */
package com.jaltafen.nightreading.view.activity;

import static com.jaltafen.nightreading.Stand.click;
import static com.jaltafen.nightreading.Stand.showsPicture;
import static com.jaltafen.nightreading.Stand.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.bqgread.project.R;
import com.jaltafen.nightreading.Stand;
import com.jaltafen.nightreading.utils.PrefsUtils;
import com.jaltafen.nightreading.view.activity.webview.AgentWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashActivityTest {

    private SplashActivity start() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling the main looper for 200 ms runs the messages posted during setup before any view
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return activity;
    }

    @Test
    public void showsTheServersAdWhichOpensItsOwnLinkThenReachesTheMainScreen() throws Exception {
        Stand.server();
        List<String> links = Arrays.asList("http://www.example.com/ad/1", "http://www.example.com/ad/2");
        SplashActivity activity;
        String link;
        do { // until the second ad comes up at random: the first tells no picture from a wrong one
            SplashActivity splash = activity = start();
            // The ad is clicked again on each poll until a started activity is queued; peek leaves
            // that intent in place for the next line to take.
            waitFor(() -> {
                click(splash.ivAd);
                return shadowOf(splash).peekNextStartedActivity() != null;
            });
            link = shadowOf(activity).getNextStartedActivity().getDataString();
        } while (link.equals(links.get(0)));
        showsPicture(activity.ivAd, "/images/ad/2.png");
        assertEquals("/images/ad/2.png", PrefsUtils.getInstance().getString("launch_ad"));
        // The countdown ends by finishing the splash and starting MainActivity.
        waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theProtocolLinksOpenTheirPagesInTheWebView() throws Exception {
        Stand.server();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.tv_protocol_p).performClick();
        Intent intent = shadowOf(splash).getNextStartedActivity();
        // The intent started by the privacy link is replayed into a real AgentWebViewActivity to
        // check its title (隐私协议, privacy agreement) and the page it loads.
        AgentWebViewActivity web = Robolectric.buildActivity(AgentWebViewActivity.class, intent).setup().get();
        assertEquals("隐私协议", ((TextView) web.findViewById(R.id.header_title)).getText().toString());
        // The WebView sits two levels inside ll_web: the first child of its first child.
        WebView page = (WebView) ((ViewGroup) ((ViewGroup) web.findViewById(R.id.ll_web)).getChildAt(0)).getChildAt(0);
        assertEquals("file:///android_asset/html/privacy.html", shadowOf(page).getLastLoadedUrl());
        // The asset is read directly to confirm that the loaded file is the privacy text, whose
        // heading is 夜读隐私协议.
        try (InputStream html = web.getAssets().open("html/privacy.html")) {
            assertTrue(new String(html.readAllBytes(), StandardCharsets.UTF_8).contains("<h3>夜读隐私协议</h3>"));
        }
    }

    @Test
    public void skippingAtOnceLeavesNothingWorkingBehind() {
        Stand.server();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.get().flClose.performClick();
        // Skipping and then running the full teardown checks that no delayed work outlives the
        // activity: after 1.5 s no toast has appeared.
        splash.pause().stop().destroy();
        long end = System.currentTimeMillis() + 1500;
        // waitFor serves as a 1.5 s pause here, since its condition turns true only once the clock
        // passes end.
        waitFor(() -> System.currentTimeMillis() > end);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyAdConfigStopsTheChainAndOnlySkipLeaves() {
        // Removing ad_picture_url from the config makes the server answer without an ad.
        Stand.server().data.getAsJsonObject("config").remove("ad_picture_url");
        SplashActivity activity = start();
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
        // With no ad, launch_ad is stored as empty, the countdown text stays empty and the splash
        // does not finish on its own; only flClose moves on to MainActivity.
        assertEquals("", PrefsUtils.getInstance().getString("launch_ad"));
        assertEquals("", activity.tvCountTime.getText().toString());
        assertFalse(activity.isFinishing());
        activity.flClose.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
