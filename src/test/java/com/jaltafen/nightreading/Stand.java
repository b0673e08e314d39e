package com.jaltafen.nightreading;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import bookserver.BookServer;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.jaltafen.nightreading.bean.user.DataCenter;
import com.jaltafen.nightreading.bean.user.User;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** The book server stand-in shared by the tests, and what the tests do as a user would. */
public final class Stand {

    private static BookServer server;

    /** Starts the server once and points the app at it; call before a screen starts. */
    public static synchronized BookServer server() {
        if (server == null) {
            try {
                server = new BookServer(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("nightreading.api", "http://127.0.0.1:" + server.port() + "/");
            System.setProperty("nightreading.pictures", "http://127.0.0.1:" + server.port());
        }
        server.reset();
        clicksOn();
        return server;
    }

    /** ButterKnife's debounced clicks stay off when the last test ended before they were let on again. */
    private static void clicksOn() {
        try {
            Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs the server's first user in. */
    public static void logIn(BookServer server) {
        DataCenter.getInstance().setUser(new Gson().fromJson(server.data.getAsJsonArray("users").get(0), User.class));
    }

    /**
     * Runs the main looper, its clock going on (delays, animations), until the condition holds:
     * answers arrive from another thread.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits until the refresh layout is still: it ignores a refresh asked for while it moves. */
    public static void idle(SmartRefreshLayout layout) {
        waitFor(() -> layout.getState() == RefreshState.None);
    }

    /** Pulls the list up for its next page once the layout is still, as a user would; false when it can't. */
    public static boolean loadMore(SmartRefreshLayout layout) {
        idle(layout);
        return layout.autoLoadMore();
    }

    /** Taps the view as a finger would: the first clickable view from it up takes the tap. */
    public static void click(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown view whose text holds the words. */
    public static void tap(View root, String words) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, words, View.FIND_VIEWS_WITH_TEXT);
        click(found.get(0));
    }

    /** The row at the position of the list, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits until the view shows the server's picture at the path (its colour; needs native graphics). */
    public static void showsPicture(ImageView view, String path) throws IOException {
        int colour = ImageIO.read(new URL("http://127.0.0.1:" + server.port() + path)).getRGB(0, 0) | 0xff000000;
        waitFor(() -> view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0) == colour);
    }

    /** Deletes the file, or the folder with all it holds. */
    public static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }

    /** The class of the screen the activity started. */
    public static String started(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).peekNextStartedActivity().getComponent().getClassName();
    }
}
