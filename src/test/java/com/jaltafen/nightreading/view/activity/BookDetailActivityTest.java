/*
 * Robolectric tests of the book detail screen against the local book server. Each test first calls
 * Stand.server(), which starts or resets the shared server and points the app at it. It may log
 * the server's first user in or edit server.data, then opens the page, clicks views and waits for
 * the result on screen, in the next started screen or in server.data. The helpers open the page by
 * BOOK_ID, take the next started intent, check the latest dialog and read which picture a star
 * shows.
 */
package com.jaltafen.nightreading.view.activity;

import static com.jaltafen.nightreading.Stand.loadMore;
import static com.jaltafen.nightreading.Stand.waitFor;
import static com.jaltafen.nightreading.Stand.logIn;
import static com.jaltafen.nightreading.Stand.row;
import static com.jaltafen.nightreading.Stand.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bqgread.project.R;
import com.google.gson.JsonObject;
import com.jaltafen.nightreading.Stand;
import com.jaltafen.nightreading.bean.book.BookDetail;
import com.jaltafen.nightreading.bean.user.DataCenter;
import com.jaltafen.nightreading.utils.AppUtils;
import com.jaltafen.nightreading.utils.TrialUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import bookserver.BookServer;

@RunWith(RobolectricTestRunner.class)
public class BookDetailActivityTest {

    /** Opens a book's page as AppUtils.openBookDetail does, and waits for its detail. */
    static BookDetailActivity open(long bookId) {
        return page(bookId).get();
    }

    /**
     * setup runs the activity through its whole start-up. The detail arrives from the server on
     * another thread, so the page is only returned once the book name is filled in.
     */
    private static ActivityController<BookDetailActivity> page(long bookId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("BOOK_ID", bookId);
        ActivityController<BookDetailActivity> page = Robolectric.buildActivity(BookDetailActivity.class, intent).setup();
        waitFor(() -> page.get().tvBookName.length() > 0);
        return page;
    }

    private static Intent next(BaseActivity activity) {
        // Peeking waits without consuming the intent; getNextStartedActivity then removes it, so a
        // later call sees only a later start.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static AlertDialog dialog(String message) {
        // Takes the dialog shown last, so it must follow the click that opened it; fails when the
        // message text differs.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    private static int star(ImageView star) {
        // The resource id the star's drawable was made from tells full, half and empty stars
        // apart.
        return shadowOf(star.getDrawable()).getCreatedFromResId();
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's screen, taller than the page above the comments
    public void showsTheBookWithItsCommentsAndTheBooksAlsoLiked() {
        BookServer server = Stand.server();
        logIn(server);
        // Adds ten copies of the first comment with new ids 100 to 109, so the server has more
        // comments for the list than its seeded data.
        for (int id = 100; id < 110; id++) {
            JsonObject copy = server.data.getAsJsonArray("comments").get(0).getAsJsonObject().deepCopy();
            copy.addProperty("id", id);
            server.data.getAsJsonArray("comments").add(copy);
        }
        BookDetailActivity activity = open(1);
        assertEquals("林默", activity.tvAuthor.getText().toString());
        assertEquals("45.2万字", activity.tvBookTextSum.getText().toString());
        assertEquals("8.8", activity.tvScore.getText().toString());
        // With the score at 8.8, the fourth star is full and the fifth empty.
        assertEquals(R.mipmap.mark_display_fill, star(activity.ivStart4));
        assertEquals(R.mipmap.mark_display_empty, star(activity.ivStart5));
        assertEquals("少年林川误入青云山，自此踏上问道之路。", activity.tvJianjie.getText().toString());
        assertEquals("连载中", activity.tvFlag.getText().toString());
        assertEquals("已加入书架", activity.tvAddShelf.getText().toString());
        assertEquals(View.VISIBLE, activity.ivStore.getVisibility());
        assertTrue(activity.tvGengxin.getText().toString().endsWith("更新"));
        waitFor(() -> activity.tvChaptersCount.getText().toString().equals("共45章"));
        waitFor(() -> activity.rvComments.getChildCount() == 11);
        waitFor(() -> activity.rvAlsoLike.getAdapter().getItemCount() == 1);
        // The list holds a single also-liked book, and its row opens the page of book 2.
        row(activity.rvAlsoLike, 0).performClick();
        assertEquals(2L, next(activity).getLongExtra("BOOK_ID", 0));
        // Finds the first view under the list whose text holds 查看全部评论 and taps it, which opens the
        // comment list for book 1.
        tap(activity.rvComments, "查看全部评论");
        Intent comments = next(activity);
        assertEquals(CommentListActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals(1L, comments.getLongExtra("BOOK_ID", 0));
    }

    @Test
    public void theStarLikesAndUnlikesTheBook() {
        BookServer server = Stand.server();
        logIn(server);
        BookDetailActivity activity = open(1);
        activity.ivStore.performClick();
        // The like count changes on screen at the click, before the server has the like, so it is
        // checked before waiting for the likes array to grow from one to two.
        assertEquals("57", activity.tvShujiaV.getText().toString());
        waitFor(() -> server.data.getAsJsonArray("likes").size() == 2);
        activity.ivStore.performClick();
        waitFor(() -> server.data.getAsJsonArray("likes").size() == 1);
        assertEquals("56", activity.tvShujiaV.getText().toString());
    }

    @Test
    public void afterALoginFromThePageTheShelfButtonPutsTheBookOnTheServerShelfAndTakesItOff() {
        BookServer server = Stand.server();
        // Book 2 is opened by a guest, so the score button sends them to the login screen.
        ActivityController<BookDetailActivity> page = page(2);
        BookDetailActivity activity = page.get();
        activity.findViewById(R.id.ll_go_to_make_score).performClick();
        assertEquals(LoginActivity.class.getName(), next(activity).getComponent().getClassName());
        // The page is paused during the login and resumed after it, as when the login screen
        // closes, so its resume runs with a user logged in.
        page.pause();
        LoginActivityTest.login("13800000001", "123456");
        waitFor(() -> DataCenter.getInstance().isLogined());
        page.resume();
        activity.tvAddShelf.performClick();
        waitFor(() -> activity.tvAddShelf.getText().toString().equals("已加入书架"));
        // The shelf grows from two entries to three; the second click below changes the label at
        // once and the server drops back to two.
        assertEquals(3, server.data.getAsJsonArray("shelf").size());
        activity.tvAddShelf.performClick();
        assertEquals("加入书架", activity.tvAddShelf.getText().toString());
        waitFor(() -> server.data.getAsJsonArray("shelf").size() == 2);
    }

    @Test
    public void aGuestKeepsTheBookOnTheLocalShelf() {
        Stand.server();
        BookDetailActivity activity = open(2);
        // A guest sees no like star, and adding the book stores book 2 on the local shelf instead
        // of the server.
        assertEquals(View.GONE, activity.ivStore.getVisibility());
        activity.tvAddShelf.performClick();
        assertEquals("已加入书架", activity.tvAddShelf.getText().toString());
        assertEquals(2L, AppUtils.getLocalShelf(activity).getList().get(0).getSource_id());
    }

    @Test
    public void aGuestOpensTheCatalogueOnTrialTenTimesADay() {
        Stand.server();
        BookDetailActivity activity = open(1);
        activity.findViewById(R.id.rl_chakanmulu).performClick();
        // A guest starts with ten trials a day; confirming opens the catalogue with book 1's
        // detail and leaves nine.
        dialog("今天体验剩余次数：10").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent catalogue = next(activity);
        assertEquals(ChapterListActivity2.class.getName(), catalogue.getComponent().getClassName());
        assertEquals(1L, ((BookDetail) catalogue.getParcelableExtra("BOOK_DATA")).getId());
        assertEquals(9, TrialUtil.getRemainingTimes(activity));
        // After TrialUtil.saveCount(activity, 0), the next click finds no trials left and offers
        // the login screen instead.
        TrialUtil.saveCount(activity, 0);
        // Runs the main looper for one step so pending work settles before the next click.
        waitFor(() -> true);
        activity.findViewById(R.id.rl_chakanmulu).performClick();
        dialog("您今天的体验次数已经用完，请先注册或明天继续体验(每天可体验10次)").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void aUserOpensTheCatalogueWhileReadsAreLeftToday() {
        BookServer server = Stand.server();
        logIn(server);
        // Sets the daily read quota to one, so the first catalogue click opens it and the second
        // only shows a toast and starts nothing.
        server.data.getAsJsonObject("config").getAsJsonObject("read_quota").addProperty("key_value", "1");
        BookDetailActivity activity = open(1);
        activity.findViewById(R.id.rl_chakanmulu).performClick();
        assertEquals(ChapterListActivity2.class.getName(), next(activity).getComponent().getClassName());
        activity.findViewById(R.id.rl_chakanmulu).performClick();
        waitFor(() -> "今天的阅读次数已经用完了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void readForFreeOpensTheReader() {
        logIn(Stand.server());
        BookDetailActivity activity = open(1);
        activity.tvReadForFree.performClick();
        assertEquals(ReadActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void theDownloadShowsItsProgressAndIsRecordedOnTheServer() {
        BookServer server = Stand.server();
        logIn(server);
        // Grants storage access so the download can write book 4's file to the path that
        // AppUtils.getBookFilePath gives.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        BookDetailActivity activity = open(4);
        assertEquals("下载", activity.tvPercent.getText().toString());
        activity.ivDown.performClick();
        assertEquals(DownloadActivity.class.getName(), next(activity).getComponent().getClassName());
        // Back on the page, the label reads 100.0%, the download count has gone up to 61, and the
        // server records the download and adds the book to the shelf.
        assertEquals("100.0%", activity.tvPercent.getText().toString());
        assertTrue(new File(AppUtils.getBookFilePath(4)).length() > 0);
        assertEquals("61", activity.tvDownV.getText().toString());
        waitFor(() -> server.data.getAsJsonArray("downloads").size() == 2 && server.data.getAsJsonArray("shelf").size() == 3);
        assertEquals(4, server.data.getAsJsonArray("downloads").get(1).getAsJsonObject().get("book_id").getAsInt());
    }

    @Test
    public void theScoreIsTheAverageOfTheRatingsShownInHalfStars() {
        BookServer server = Stand.server();
        JsonObject book = server.data.getAsJsonArray("books").get(1).getAsJsonObject();
        for (int n = 1; n <= 5; n++) {
            // Gives the book one rating of 3 and none of the others; a rating of n counts as 2n
            // points, so the score is 6.0 and the third star is half.
            book.addProperty("score_" + n, n == 3 ? 1 : 0);
        }
        BookDetailActivity activity = open(2);
        assertEquals("6.0", activity.tvScore.getText().toString());
        assertEquals(R.mipmap.mark_display_half, star(activity.ivStart3));
        // Ratings 4, 5 and 5 average (8 + 10 + 10) / 3 = 9.33, shown as 9.3 with a half fifth
        // star.
        book.addProperty("score_3", 0);
        book.addProperty("score_4", 1);
        book.addProperty("score_5", 2);
        activity = open(2);
        assertEquals("9.3", activity.tvScore.getText().toString());
        assertEquals(R.mipmap.mark_display_half, star(activity.ivStart5));
        // With no ratings at all, the score is 0.0 and every star is empty.
        book.addProperty("score_4", 0);
        book.addProperty("score_5", 0);
        activity = open(2);
        assertEquals("0.0", activity.tvScore.getText().toString());
        assertEquals(R.mipmap.mark_display_empty, star(activity.ivStart1));
    }

    @Test
    public void theAlsoLikedGridPagesToItsEnd() {
        BookServer server = Stand.server();
        for (int id = 100; id < 110; id++) {
            // Ten copies of the seventh book, ids 100 to 109, fill the also-liked grid beyond one
            // page.
            JsonObject copy = server.data.getAsJsonArray("books").get(6).getAsJsonObject().deepCopy();
            copy.addProperty("id", id);
            server.data.getAsJsonArray("books").add(copy);
        }
        BookDetailActivity activity = open(7);
        // The first page holds nine books and the second brings the total to twelve.
        waitFor(() -> activity.rvAlsoLike.getAdapter().getItemCount() == 9);
        loadMore(activity.refreshLayout);
        waitFor(() -> activity.rvAlsoLike.getChildCount() == 12);
        // This pull finds no more books; after it the layout refuses another pull, and the grid
        // keeps its twelve.
        loadMore(activity.refreshLayout);
        assertFalse(loadMore(activity.refreshLayout));
        assertEquals(12, activity.rvAlsoLike.getAdapter().getItemCount());
    }
}
