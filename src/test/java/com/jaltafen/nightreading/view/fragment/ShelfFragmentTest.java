/*
 * Opens the shelf tab of the main screen against the test server, either as logged-in user 1 or as
 * a guest with a locally kept book. It checks the count line (books held out of 30 for the user,
 * 50 for a guest), the tiles, deletion in edit mode, and select-all then clear. It also checks
 * that logging in merges the local shelf into the server's. Each test builds its screen through
 * openShelf, and the @After method tears it down. serverShelfHas reads the server's shelf rows to
 * see what actually reached the server.
 */
package com.jaltafen.nightreading.view.fragment;

import static com.jaltafen.nightreading.Stand.logIn;
import static com.jaltafen.nightreading.Stand.waitFor;
import static com.jaltafen.nightreading.view.activity.MainActivityTest.shown;
import static com.jaltafen.nightreading.Stand.click;
import static com.jaltafen.nightreading.view.activity.MainActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bqgread.project.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hwangjr.rxbus.RxBus;
import com.jaltafen.nightreading.Stand;
import com.jaltafen.nightreading.bean.book.BookDetail;
import com.jaltafen.nightreading.utils.AppUtils;
import com.jaltafen.nightreading.view.activity.MainActivity;

import bookserver.BookServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ShelfFragmentTest {

    /**
     * JUnit makes a new instance of the class for each test method, so each test gets its own
     * server from Stand.server().
     */
    private final BookServer server = Stand.server();
    private ActivityController<MainActivity> screen;
    private MainActivity activity;
    private ShelfFragment shelf;

    /** A guest's local shelf holding the server's book with this id, as its page keeps it. */
    private void keepLocally(int bookId) {
        // The book with id n is read from index n - 1, so id 5 comes from the fifth entry of the
        // server's books.
        BookDetail book = new Gson().fromJson(server.data.getAsJsonArray("books").get(bookId - 1), BookDetail.class);
        // Written through AppUtils before the screen is built, so the shelf finds the book when it
        // first loads.
        AppUtils.addToShelf(RuntimeEnvironment.getApplication(), book);
    }

    private void openShelf(String shows) {
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        activity = screen.get();
        click(activity.findViewById(R.id.tv_tab_shelf));
        shelf = (ShelfFragment) shown(activity);
        waitFor(() -> texts(shelf.getView()).contains(shows));
    }

    /** Closes the screen: one left open takes the answers still on their way into the next test. */
    @After
    public void closeShelf() {
        if (screen != null) {
            // Steps down through pause and stop before destroy, the reverse of the states that
            // setup moved the screen through.
            screen.pause().stop().destroy();
        }
    }

    /** The book tiles of the shelf, the "add" tile last. */
    private RecyclerView books() {
        return shelf.getView().findViewById(R.id.rv_content);
    }

    /** The tile of the book with this name. */
    private View tile(String name) {
        // getChildCount counts only laid-out tiles, so a tile scrolled out of view gives null just
        // like a missing book.
        for (int i = 0; i < books().getChildCount(); i++) {
            if (texts(books().getChildAt(i)).startsWith(name)) {
                return books().getChildAt(i);
            }
        }
        return null;
    }

    private boolean serverShelfHas(int userId, int bookId) {
        for (Object entry : server.data.getAsJsonArray("shelf")) {
            JsonObject row = (JsonObject) entry;
            // A row matches only when both the user id and the book id are equal.
            if (row.get("user_id").getAsInt() == userId && row.get("book_id").getAsInt() == bookId) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void showsTheUsersShelfAndTheBookOfTheDay() {
        logIn(server);
        openShelf("您的书架拥有书籍2/30");
        // the shelf's count and its books come in two answers
        waitFor(() -> tile("青云山记") != null && tile("长街灯火") != null);
        String texts = texts(shelf.getView());
        // The first argument is the failure message, so a mismatch prints the whole shelf text.
        assertTrue(texts, texts.contains("长街灯火\n老城长街上，一家小面馆里的人间烟火。\n您的书架拥有书籍2/30"));
        assertTrue(texts, texts(books()).endsWith("添加书籍\n"));
        // Child 2 is the add tile that follows the user's two books, and tapping it switches the
        // main screen to the book city.
        click(books().getChildAt(2));
        assertEquals(CityFragment.class, shown(activity).getClass());
    }

    @Test
    public void aGuestSeesTheLocalShelfWithItsDatesAndEmptiesIt() {
        keepLocally(5);
        openShelf("您的书架拥有书籍1/50");
        waitFor(() -> texts(books()).startsWith("锦瑟年华\n沈青禾\n添加书籍"));
        // Switches the tiles to list form, which is where the update date is shown.
        click(shelf.ivListType);
        // The expected date is formatted with the default time zone, as a date shown on the device
        // would be, so it matches in any zone.
        String updated = new SimpleDateFormat("yyyy-MM-dd").format(new Date(1712000000000L)) + "更新";
        waitFor(() -> texts(books()).contains(updated));
        // A long press enters edit mode, which the awaited ll_bottom_edit bar shows.
        books().getChildAt(0).performLongClick();
        waitFor(() -> activity.findViewById(R.id.ll_bottom_edit).getVisibility() == View.VISIBLE);
        click(activity.findViewById(R.id.tv_select_all));
        click(activity.findViewById(R.id.tv_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The count drops to 0/50, and the next line checks that the add tile remains on the empty
        // shelf.
        waitFor(() -> texts(shelf.getView()).contains("您的书架拥有书籍0/50"));
        assertTrue(texts(books()).contains("添加书籍"));
    }

    @Test
    public void deletingInEditModeReachesTheServer() {
        logIn(server);
        openShelf("青云山记");
        View first = tile("长街灯火");
        first.performLongClick();
        waitFor(() -> activity.findViewById(R.id.ll_bottom_edit).getVisibility() == View.VISIBLE);
        // In edit mode a plain tap selects the tile instead of opening it, so only book 3 is
        // marked.
        click(first);
        click(activity.findViewById(R.id.tv_delete));
        // getLatestDialog is null until a dialog has been shown, so the cast waits for one.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !serverShelfHas(1, 3));
        // Only the selected book leaves the server shelf; book 1 stays, which gives the 1/30
        // count.
        assertTrue(serverShelfHas(1, 1));
        waitFor(() -> texts(shelf.getView()).contains("您的书架拥有书籍1/30"));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_bottom_edit).getVisibility());
    }

    @Test
    public void selectAllThenClearMarksEveryBookThenNone() {
        logIn(server);
        openShelf("青云山记");
        tile("青云山记").performLongClick();
        waitFor(() -> activity.findViewById(R.id.ll_bottom_edit).getVisibility() == View.VISIBLE);
        click(activity.findViewById(R.id.tv_select_all));
        // Children 0 and 1 are the two books; iv_delete_select's selected state is each tile's
        // selection mark.
        waitFor(() -> books().getChildAt(0).findViewById(R.id.iv_delete_select).isSelected()
                && books().getChildAt(1).findViewById(R.id.iv_delete_select).isSelected());
        click(activity.findViewById(R.id.tv_clear));
        waitFor(() -> !books().getChildAt(0).findViewById(R.id.iv_delete_select).isSelected()
                && !books().getChildAt(1).findViewById(R.id.iv_delete_select).isSelected());
    }

    @Test
    public void loggingInMergesTheLocalShelfIntoTheServers() {
        keepLocally(5);
        openShelf("锦瑟年华");
        logIn(server);
        // The shelf is told of the login through this RxBus event, after logIn has set up the
        // user.
        RxBus.get().post("EVENT_TYPE_USER_LOGINED", "EVENT_TYPE_USER_LOGINED");
        waitFor(() -> serverShelfHas(1, 5));
        // 3/30 is the user's two server books plus the merged local one.
        waitFor(() -> texts(shelf.getView()).contains("您的书架拥有书籍3/30") && texts(books()).contains("锦瑟年华"));
    }
}
