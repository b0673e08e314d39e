/*
 * Drives the reader activity under Robolectric against the local book server. It covers opening at
 * a saved or catalogue position, reading a downloaded file, turning pages by tap, seek bar, volume
 * key and chapter buttons, night mode, bookmarks, error feedback, reading settings, reading time
 * and page layout. The server is replaced before every test, and the static helpers book and rows
 * read what it holds through its data object. open starts the reader through the same call the app
 * uses and returns only at STATUS_FINISH, so text and positions can be read straight after.
 * Settings such as night mode and text size live in the ReadConfig singleton, so a second open in
 * the same test reads them back.
 */
package com.jaltafen.nightreading.view.activity;

import static com.jaltafen.nightreading.Stand.deleteAll;
import static com.jaltafen.nightreading.Stand.logIn;
import static com.jaltafen.nightreading.Stand.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import bookserver.BookServer;

import com.bqgread.project.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaltafen.nightreading.Constants;
import com.jaltafen.nightreading.Stand;
import com.jaltafen.nightreading.bean.BookRecordBean;
import com.jaltafen.nightreading.bean.book.BookDetail;
import com.jaltafen.nightreading.bean.book.ChapterBean2;
import com.jaltafen.nightreading.bean.book.DownloadBean;
import com.jaltafen.nightreading.db.AppDatabase;
import com.jaltafen.nightreading.utils.AppUtils;
import com.jaltafen.nightreading.view.view.page.ReadConfig;
import com.jaltafen.nightreading.view.view.page.ReadSettingCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReadActivityTest {

    /**
     * Shared with the static helpers book and rows, which read whichever server the current test
     * set up.
     */
    static BookServer server;

    @Before
    public void startServer() {
        // Runs before every test, so book and rows always see the server that this test uses.
        server = Stand.server();
    }

    /** Opens the reader as the app does, on a book the server knows, and waits for its page. */
    static ActivityController<ReadActivity> open(Object book) {
        // A plain activity that is fully set up acts as the caller, and Robolectric records the
        // intent that openReader starts from it instead of launching it.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtils.openReader(caller, book);
        // The reader is built from the recorded intent, so it receives exactly the extras that
        // openReader put on it.
        ActivityController<ReadActivity> reader = Robolectric.buildActivity(ReadActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup();
        // Waiting for STATUS_FINISH means the caller can assert on page text and positions at
        // once.
        waitFor(() -> reader.get().reader.getPageStatus() == ReadSettingCallback.STATUS_FINISH);
        return reader;
    }

    static BookDetail book(int id) {
        // Book ids are 1-based and the books array is 0-based, so book(1) reads element 0, which
        // Gson maps onto a BookDetail.
        return new Gson().fromJson(server.data.getAsJsonArray("books").get(id - 1), BookDetail.class);
    }

    static List<JsonObject> rows(String list) {
        List<JsonObject> rows = new ArrayList<>();
        // If the server has never written a list, the result is an empty list rather than an
        // error, so a wait such as rows("marks").isEmpty() still works.
        if (server.data.has(list)) {
            for (JsonElement row : server.data.getAsJsonArray(list)) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    static void tap(View view, float x) {
        // Down and up share one timestamp and one point, at x and half the view's height, so the
        // view receives a single tap.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, view.getHeight() / 2f, 0));
    }

    static void waitForChapter(ReadActivity activity, int chapterPos) {
        // The status is checked as well as the position, so callers never read the text of a
        // chapter that is still loading.
        waitFor(() -> activity.reader.getChapterPos() == chapterPos && activity.reader.getPageStatus() == ReadSettingCallback.STATUS_FINISH);
    }

    @Test
    public void opensAtTheSavedChapterOrAtTheCatalogueChapter() {
        // A saved record puts book "1" at chapter 12, page 1, and open has to resume there rather
        // than at the first chapter.
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).bookRecordDao().save(new BookRecordBean("1", 12, 1));
        ReadActivity activity = open(book(1)).get();
        assertEquals(12, activity.reader.getChapterPos());
        assertEquals(1, activity.reader.getPagePos());

        // The catalogue's second page of 20, chapter 23 tapped.
        BookDetail detail = book(1);
        // Builds chapters 21 to 40 with ids 1021 to 1040, which makes up one catalogue page of 20.
        List<ChapterBean2> page = new ArrayList<>();
        for (int n = 21; n <= 40; n++) {
            page.add(new Gson().fromJson("{id: " + (1000 + n) + ", book_id: 1, chapter_title: '第" + n + "章', content_url: '/files/chapters/1/"
                    + n + ".txt', page_no: " + n + "}", ChapterBean2.class));
        }
        // Index 22 is the 0-based position of chapter 23 in the whole book, and page 2 is the
        // catalogue page holding 21 to 40. The chosen chapter wins over the record saved above,
        // and the drawer still lists all 45 chapters rather than only the 20 passed in.
        detail.setCurrentIndex(22);
        detail.setCurrentPage(2);
        detail.setChapterBean2List(page);
        activity = open(detail).get();
        assertEquals(22, activity.reader.getChapterPos());
        assertTrue(activity.reader.getPageText().startsWith("第23章"));
        assertEquals(45, activity.categoryAdapter.getCount());
    }

    @Test
    public void readsADownloadedBookFromItsFile() throws Exception {
        // The file goes where the app looks for downloaded book 2, and holds two chapters, each a
        // heading line followed by a paragraph with a full-width indent.
        File file = new File(AppUtils.getBookFilePath(2));
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "第1章 归途\n　　星舰坠落。\n第2章 异世\n　　他醒了。\n".getBytes(StandardCharsets.UTF_8));
        // Opening a DownloadBean rather than a BookDetail makes the reader split the file into
        // chapters, which gives exactly two catalogue entries.
        ReadActivity activity = open(new Gson().fromJson("{source_id: 2, book_name: '星海归途', author: '苏北'}", DownloadBean.class)).get();
        assertEquals(2, activity.categoryAdapter.getCount());
        assertEquals("第1章 归途\n　　星舰坠落。", activity.reader.getPageText());
        activity.mTvNextChapter.performClick();
        assertEquals("第2章 异世\n　　他醒了。", activity.reader.getPageText());
    }

    @Test
    public void showsThePageTextAndTurnsPagesByTapAndSeekBar() {
        ReadActivity activity = open(book(1)).get();
        assertTrue(activity.reader.getPageText().startsWith("第1章"));
        // A tap 10 pixels from the right edge turns forward, and a tap 10 pixels from the left
        // edge turns back.
        int width = activity.mPvPage.getWidth();
        tap(activity.mPvPage, width - 10);
        assertEquals(1, activity.reader.getPagePos());
        // The seek bar's progress follows the page index within the chapter.
        assertEquals(1, activity.mSbChapterProgress.getProgress());
        tap(activity.mPvPage, 10);
        assertEquals(0, activity.reader.getPagePos());
        // The centre opens the menus; the next tap only closes them.
        tap(activity.mPvPage, width / 2f);
        assertEquals(View.VISIBLE, activity.mAblTopMenu.getVisibility());
        tap(activity.mPvPage, width - 10);
        assertEquals(View.GONE, activity.mAblTopMenu.getVisibility());
        assertEquals(0, activity.reader.getPagePos());
        activity.mSbChapterProgress.setProgress(1);
        // setProgress does not act like a drag, so the listener's onStopTrackingTouch is called by
        // hand to make the reader jump to page 1.
        shadowOf(activity.mSbChapterProgress).getOnSeekBarChangeListener().onStopTrackingTouch(activity.mSbChapterProgress);
        assertEquals(1, activity.reader.getPagePos());
        activity.mTvBrief.performClick();
        // The brief link starts an activity with the book id as a long extra. The 0 default means
        // a missing extra fails the check.
        assertEquals(1L, shadowOf(activity).getNextStartedActivity().getLongExtra("BOOK_ID", 0));
    }

    @Test
    public void jumpsToTheChapterPickedInTheDrawerAndToTheNextAndPreviousOne() {
        ReadActivity activity = open(book(1)).get();
        activity.mLLCategory.performClick();
        // Item 3 in the drawer is the fourth chapter, so the reader lands on chapter position 3,
        // whose text starts with 第4章.
        activity.mLvCategory.performItemClick(null, 3, 3);
        waitForChapter(activity, 3);
        assertTrue(activity.reader.getPageText().startsWith("第4章"));
        activity.mTvNextChapter.performClick();
        waitForChapter(activity, 4);
        assertTrue(activity.reader.getPageText().startsWith("第5章"));
        activity.mTvPreChapter.performClick();
        waitForChapter(activity, 3);
    }

    @Test
    public void keepsNightMode() {
        ReadActivity activity = open(book(1)).get();
        // The label shows the mode that a tap switches to: 夜间 while reading in day mode, and 日间
        // once night mode is on.
        assertEquals("夜间", activity.mTvNightMode.getText().toString());
        activity.mLLNightMode.performClick();
        assertEquals("日间", activity.mTvNightMode.getText().toString());
        assertTrue(ReadConfig.getInstance().isNightMode());
        // A fresh reader picks up night mode from ReadConfig and starts with the 日间 label.
        assertEquals("日间", open(book(1)).get().mTvNightMode.getText().toString());
    }

    @Test
    public void addsListsAndDeletesBookmarksOnTheServer() {
        // Bookmarks are fetched for the logged-in user, and the server's data already holds one
        // mark for book 1, hence the first wait for a count of 1.
        logIn(server);
        ReadActivity activity = open(book(1)).get();
        waitFor(() -> activity.readRvMark.getAdapter().getItemCount() == 1);
        activity.ivMore.performClick();
        activity.moreMenu.getContentView().findViewById(R.id.tv_child_mark).performClick();
        waitFor(() -> activity.readRvMark.getAdapter().getItemCount() == 2);
        JsonObject mark = rows("marks").get(1);
        // The server's book_name field joins the book name, the author and the current page text
        // with ↑. chapter_id holds the 0-based chapter position.
        assertEquals("青云山记↑林默↑" + activity.reader.getPageText(), mark.get("book_name").getAsString());
        assertEquals(0, mark.get("chapter_id").getAsInt());

        // Opens the mark tab, enters edit mode, selects every mark and deletes them. The wait then
        // needs both the server list and the adapter to be empty.
        activity.tvlabelMark.performClick();
        activity.tvBianji.performClick();
        activity.tvSelectAll.performClick();
        activity.tvDelete.performClick();
        waitFor(() -> rows("marks").isEmpty() && activity.readRvMark.getAdapter().getItemCount() == 0);
    }

    @Test
    public void savesThePositionWhenLeft() {
        ActivityController<ReadActivity> reader = open(book(1));
        ReadActivity activity = reader.get();
        activity.mTvNextChapter.performClick();
        waitForChapter(activity, 1);
        // pause alone must store the position. Chapter 1 is the second chapter, and page 0 is its
        // first page.
        reader.pause();
        BookRecordBean record = AppDatabase.getInstance(activity).bookRecordDao().findByBookId("1");
        assertEquals(1, record.getChapter());
        assertEquals(0, record.getPagePos());
    }

    @Test
    public void sendsChapterErrorFeedback() {
        logIn(server);
        ReadActivity activity = open(book(1)).get();
        activity.ivMore.performClick();
        activity.moreMenu.getContentView().findViewById(R.id.tv_child_chapter_error).performClick();
        // The error kinds appear as a list in an AlertDialog. Item 2 is the third kind, which the
        // posted question reports as 章节乱码.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        items.performItemClick(null, 2, 2);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The question starts with the book name and chapter title, and contains the chosen kind
        // followed by ###.
        waitFor(() -> rows("user_questions").stream().anyMatch(row ->
                row.get("question").getAsString().startsWith("书籍：青云山记 章节：第1章") && row.get("question").getAsString().contains(" 章节乱码 ###")));
    }

    @Test
    public void changesFontSizeBrightnessVolumeTurnAndFullScreen() {
        ReadActivity activity = open(book(1)).get();
        // The line count at the default size, compared after the text is enlarged.
        int lines = activity.reader.getPageText().split("\n").length;
        activity.mLLSetting.performClick();
        assertTrue(activity.settingDialog.isShowing());
        // Four taps of the plus button must reach a text size of 22 in ReadConfig. Larger text has
        // to leave fewer lines on the page.
        for (int i = 0; i < 4; i++) {
            activity.settingDialog.findViewById(R.id.read_setting_tv_font_plus).performClick();
        }
        assertEquals(22, ReadConfig.getInstance().getTextSize());
        assertTrue(activity.reader.getPageText().split("\n").length < lines);
        // Clicking the box turns automatic brightness off. The window then takes brightness 125 on
        // the 0 to 255 scale, set as 125/255, about 0.49.
        activity.settingDialog.findViewById(R.id.read_setting_cb_brightness_auto).performClick();
        assertFalse(ReadConfig.getInstance().isBrightnessAuto());
        assertEquals(125 / 255f, activity.getWindow().getAttributes().screenBrightness, 0.001f);

        activity.settingDialog.findViewById(R.id.read_setting_tv_more).performClick();
        // The more-settings screen is started for a result with request code 1. Building it from
        // that same intent lets the test switch on volume-key page turning and full screen.
        ShadowActivity.IntentForResult more = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, more.requestCode);
        MoreSettingActivity settings = Robolectric.buildActivity(MoreSettingActivity.class, more.intent).setup().get();
        settings.mRlVolume.performClick();
        settings.mRlFullScreen.performClick();
        assertTrue(ReadConfig.getInstance().isVolumeTurnPage());
        assertTrue(ReadConfig.getInstance().isFullScreen());
        // After RESULT_OK is delivered, a volume-down key press must turn from page 0 to page 1.
        shadowOf(activity).receiveResult(more.intent, Activity.RESULT_OK, null);
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(1, activity.reader.getPagePos());
    }

    @Test
    public void sendsTheReadingTimeToTheServer() {
        logIn(server);
        ActivityController<ReadActivity> reader = open(book(1));
        // Setting readSeconds directly gives a known value of 3 without waiting in real time. The
        // pause, stop and destroy that follow must post it for user 1 and book 1.
        reader.get().readSeconds = 3;
        reader.pause().stop().destroy();
        waitFor(() -> rows("read_times").stream().anyMatch(row -> row.get("user_id").getAsLong() == 1
                && row.get("book_id").getAsLong() == 1 && row.get("read_seconds").getAsInt() == 3));
    }

    @Test
    public void laysAChapterOutInPagesThatKeepItsWholeText() throws Exception {
        ReadActivity activity = open(book(1)).get();
        // The cached file 1001.txt holds the body of book 1's first chapter. Every page joined
        // together, with the chapter title in front, must equal this body.
        String text = new String(Files.readAllBytes(new File(Constants.BOOK_CACHE_PATH, "1/1001.txt").toPath()), StandardCharsets.UTF_8);
        // The seek bar's max is the last page index, so the page count is one more than the max.
        int pages = activity.mSbChapterProgress.getMax() + 1;
        assertTrue(pages > 1);
        StringBuilder laidOut = new StringBuilder();
        int lines = activity.reader.getPageText().split("\n").length;
        for (int i = 0; i < pages; i++) {
            // Every page except the last must be full, with as many lines as the first page.
            assertTrue(activity.reader.getPageText().split("\n").length == lines || i == pages - 1);
            laidOut.append(activity.reader.getPageText());
            // On the chapter's last page this still returns true, because the turn moves on to the
            // next chapter.
            assertTrue(activity.reader.skipToNextPage());
        }
        // All whitespace is stripped from both sides, because layout rewraps lines and indents.
        assertEquals((activity.reader.getCollBook().getBookChapterList().get(0).getChapter_title() + text).replaceAll("\\s", ""), laidOut.toString().replaceAll("\\s", ""));
        // The book ends on the last page of its last chapter and starts on the first page of the first.
        waitFor(() -> activity.reader.getCollBook().getBookChapterList().size() == 45);
        activity.reader.skipToChapter(44);
        waitForChapter(activity, 44);
        // Page 99 is beyond the chapter's pages. Since no next page follows, the reader is
        // expected to be on the book's last page.
        activity.reader.skipToPage(99);
        assertFalse(activity.reader.skipToNextPage());
        activity.reader.skipToChapter(0);
        assertFalse(activity.reader.skipToPrePage());
    }

    @Test
    public void opensAMarkedPageOfAChapterThatIsStillLoading() {
        logIn(server);
        // Changes the server's first mark in place to chapter 6, page 1. Wiping the cache makes
        // that chapter load again when the mark is opened.
        JsonObject mark = rows("marks").get(0);
        mark.addProperty("chapter_id", 6);
        mark.addProperty("page_index", 1);
        deleteAll(new File(Constants.BOOK_CACHE_PATH));
        ReadActivity activity = open(book(1)).get();
        waitFor(() -> activity.readRvMark.getAdapter().getItemCount() == 1);
        activity.tvlabelMark.performClick();
        waitFor(() -> activity.readRvMark.getChildCount() == 1);
        activity.readRvMark.getChildAt(0).performClick();
        // Right after the click the chapter is still loading, so the status is STATUS_LOADING and
        // the text is empty. The later wait shows that page 1 is reached once the chapter loads.
        assertEquals(ReadSettingCallback.STATUS_LOADING, activity.reader.getPageStatus());
        assertEquals("", activity.reader.getPageText());
        // a mark made before the text arrives lists too
        activity.ivMore.performClick();
        activity.moreMenu.getContentView().findViewById(R.id.tv_child_mark).performClick();
        waitFor(() -> activity.readRvMark.getChildCount() == 2);
        waitForChapter(activity, 6);
        assertEquals(1, activity.reader.getPagePos());
        assertTrue(activity.reader.getPageText().length() > 0);
    }
}
