/*
 * Turns one chapter at a time into pages that fit the PageView and serves them, tracking the
 * chapter, the page and a load status. openChapter is the hub. It finds the chapter's text, split
 * in memory from a downloaded book's file or read from a cached per-chapter file. When the text is
 * absent it asks the listener for the chapter, and when the view isn't prepared it waits.
 * Otherwise it paginates and reports the counts. A page asked for before layout finishes is held
 * in pendingPage and applied once the chapter is laid out. The position is restored from, and
 * saved to, the book record in the database.
 */
package com.jaltafen.nightreading.view.view.page;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;

import com.jaltafen.nightreading.Constants;
import com.jaltafen.nightreading.bean.BookChapterBean;
import com.jaltafen.nightreading.bean.BookRecordBean;
import com.jaltafen.nightreading.bean.CollBookBean;
import com.jaltafen.nightreading.db.AppDatabase;
import com.jaltafen.nightreading.utils.AppUtils;
import com.jaltafen.nightreading.utils.DateUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/**
 * Lays the current chapter of a book out in pages that fit its PageView and moves through them.
 * An online chapter's text is read from the book cache folder; a downloaded book from its file.
 */
public class PageLoader implements ReadSettingCallback {

    /** A chapter title on its own line in a downloaded book's file, e.g. "第3章 夜雨". */
    private static final Pattern TITLE = Pattern.compile("^\\s*第[0-9零一二三四五六七八九十百千万]+[章节回卷].*$", Pattern.MULTILINE);
    /**
     * Passed as a page number, it means the chapter's last page, because openChapter clamps it to
     * pages.size() - 1.
     */
    private static final int LAST_PAGE = Integer.MAX_VALUE;
    private static final OkHttpClient HTTP = new OkHttpClient();

    private final PageView view;
    private final CollBookBean collBook;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 16 dp in pixels, used around the text and under the status line.
     */
    private final float margin;
    private OnPageChangeListener listener;
    /** The chapters' texts of a downloaded book; null for a book read online. */
    private List<String> localTexts;
    private List<String> pages = new ArrayList<>();
    private int chapterPos;
    /**
     * Index into pages; meaningful only while status is STATUS_FINISH.
     */
    private int pagePos;
    /** The page to show once the loading chapter is laid out. */
    private int pendingPage;
    private int status = STATUS_LOADING;
    private boolean nightMode;
    /**
     * Percent shown in the bottom corner; it reads 100 until updateBattery is called.
     */
    private int battery = 100;

    PageLoader(PageView view, CollBookBean collBook) {
        this.view = view;
        this.collBook = collBook;
        margin = dp(16);
        nightMode = ReadConfig.getInstance().isNightMode();
        textPaint.setTextSize(sp(ReadConfig.getInstance().getTextSize()));
        tipPaint.setTextSize(sp(12));
        // The chapter the catalogue chose, else where the reading record left the book.
        BookRecordBean record = AppDatabase.getInstance(view.getContext()).bookRecordDao().findByBookId(String.valueOf(collBook.getId()));
        // A positive catalogue choice wins and starts at page 0. Otherwise a record restores the
        // chapter and a page, which waits in pendingPage until the chapter is laid out. A choice
        // of chapter 0 can't be told from no choice, so it falls through to the record.
        if (collBook.getmCurChapterPos() > 0) {
            chapterPos = collBook.getmCurChapterPos();
        } else if (record != null) {
            chapterPos = record.getChapter();
            pendingPage = record.getPagePos();
        }
    }

    /** Lays text out in lines that fit the width, lineCount lines a page; a page holds its lines' text. */
    static List<String> paginate(String text, Paint paint, float width, int lineCount) {
        List<String> lines = new ArrayList<>();
        for (String paragraph : text.split("\n")) {
            // Blank paragraphs are dropped, so no empty lines appear between paragraphs.
            if (paragraph.trim().isEmpty()) {
                continue;
            }
            for (int start = 0; start < paragraph.length(); ) {
                // breakText counts the chars that fit the width. Forcing at least 1 keeps the loop
                // moving when not even one glyph fits.
                int count = Math.max(1, paint.breakText(paragraph, start, paragraph.length(), true, width, null));
                lines.add(paragraph.substring(start, start + count));
                start += count;
            }
        }
        List<String> pages = new ArrayList<>();
        // Lines are grouped lineCount at a time: 25 lines at 10 a page make pages of 10, 10 and 5.
        for (int i = 0; i < lines.size(); i += lineCount) {
            pages.add(TextUtils.join("\n", lines.subList(i, Math.min(lines.size(), i + lineCount))));
        }
        // Empty text still yields one empty page, so clamping pagePos to 0 is always valid.
        if (pages.isEmpty()) {
            pages.add("");
        }
        return pages;
    }

    /** Fetches a chapter's text from the server into the book cache folder; false when that failed. */
    public static boolean download(long bookId, BookChapterBean chapter) {
        // The leading slash of the content path is removed before joining it to BASE_URL. execute
        // blocks, so this must run off the Android main thread.
        Request request = new Request.Builder().url(Constants.BASE_URL + chapter.getContent_url().replaceFirst("^/", "")).build();
        try (Response response = HTTP.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                return false;
            }
            File file = chapterFile(bookId, chapter);
            // The body is written to a .part file and renamed only once fully written, so a failed
            // download leaves no .txt for openChapter to read.
            File part = new File(file.getPath() + ".part");
            file.getParentFile().mkdirs();
            try (BufferedSink sink = Okio.buffer(Okio.sink(part))) {
                sink.writeAll(response.body().source());
            }
            return part.renameTo(file);
        } catch (IOException e) {
            return false;
        }
    }

    private static File chapterFile(long bookId, BookChapterBean chapter) {
        // Layout of the cache: BOOK_CACHE_PATH/bookId/chapterId.txt.
        return new File(Constants.BOOK_CACHE_PATH, bookId + File.separator + chapter.getId() + ".txt");
    }

    private static String read(File file) {
        try (BufferedSource source = Okio.buffer(Okio.source(file))) {
            return source.readUtf8();
        } catch (IOException e) {
            // null means no readable file; openChapter takes it as a chapter not yet loaded.
            return null;
        }
    }

    @Override
    public void start() {
        // For a downloaded book the whole file is read and split into in-memory chapters. A
        // missing file reads as empty text and gives an empty chapter list, so openChapter opens
        // nothing.
        String text = read(new File(AppUtils.getBookFilePath(collBook.getId())));
        text = text == null ? "" : text;
        List<BookChapterBean> chapters = new ArrayList<>();
        localTexts = new ArrayList<>();
        // Each title starts a chapter; text before the first title is a chapter under the book's name.
        Matcher matcher = TITLE.matcher(text);
        String title = collBook.getName();
        int start = 0;
        while (true) {
            boolean found = matcher.find();
            String body = text.substring(start, found ? matcher.start() : text.length());
            // Leading text counts only if not blank; text after any title always counts, even if
            // empty. For example, "序\n第1章 A\nx" gives a chapter under the book's name, then one
            // titled "第1章 A". Ids are the chapter indexes as strings.
            if (start > 0 || !body.trim().isEmpty()) {
                BookChapterBean chapter = new BookChapterBean();
                chapter.setId(String.valueOf(chapters.size()));
                chapter.setChapter_title(title);
                chapters.add(chapter);
                localTexts.add(body);
            }
            if (!found) {
                break;
            }
            title = matcher.group().trim();
            start = matcher.end();
        }
        // Storing the list first lets refreshChapterList report the catalogue and open the current
        // chapter.
        collBook.setBookChapterList(chapters);
        refreshChapterList();
    }

    @Override
    public void closeBook() {
        pages.clear();
        localTexts = null;
    }

    @Override
    public void saveRecord() {
        // While a chapter loads, pendingPage is saved instead, so a page not yet applied isn't
        // lost.
        AppDatabase.getInstance(view.getContext()).bookRecordDao().save(new BookRecordBean(
                String.valueOf(collBook.getId()), chapterPos, status == STATUS_FINISH ? pagePos : pendingPage));
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean skipToPrePage() {
        // Turns are refused while loading, so pages and pagePos are only read once laid out.
        if (status != STATUS_FINISH) {
            return false;
        }
        if (pagePos > 0) {
            skipToPage(pagePos - 1);
            return true;
        }
        if (chapterPos == 0) {
            return false;
        }
        // From a chapter's first page, going back opens the previous chapter at its last page.
        chapterPos--;
        openChapter(LAST_PAGE);
        return true;
    }

    @Override
    public boolean skipToNextPage() {
        if (status != STATUS_FINISH) {
            return false;
        }
        if (pagePos < pages.size() - 1) {
            skipToPage(pagePos + 1);
            return true;
        }
        // At the last page the turn goes to the next chapter's first page, or returns false at the
        // book's end.
        return skipNextChapter();
    }

    @Override
    public boolean skipPreChapter() {
        if (chapterPos <= 0) {
            return false;
        }
        skipToChapter(chapterPos - 1);
        return true;
    }

    @Override
    public boolean skipNextChapter() {
        // A null list means no catalogue yet; the last chapter has no next.
        if (collBook.getBookChapterList() == null || chapterPos >= collBook.getBookChapterList().size() - 1) {
            return false;
        }
        skipToChapter(chapterPos + 1);
        return true;
    }

    @Override
    public void skipToChapter(int chapterPos) {
        // Out-of-range positions are ignored without any report.
        if (collBook.getBookChapterList() == null || chapterPos < 0 || chapterPos >= collBook.getBookChapterList().size()) {
            return;
        }
        this.chapterPos = chapterPos;
        openChapter(0);
    }

    @Override
    public void skipToPage(int pagePos) {
        if (status != STATUS_FINISH) {
            // Before layout finishes, the target is remembered and applied when openChapter lays
            // the chapter out.
            pendingPage = pagePos;
            return;
        }
        this.pagePos = Math.max(0, Math.min(pagePos, pages.size() - 1));
        listener.onPageChange(this.pagePos);
        view.invalidate();
    }

    @Override
    public void openChapter() {
        openChapter(pendingPage);
    }

    private void openChapter(int page) {
        // Stored first, so a page asked for while the text loads or the view isn't prepared
        // survives until openChapter runs again.
        pendingPage = page;
        List<BookChapterBean> chapters = collBook.getBookChapterList();
        if (chapters == null || chapterPos >= chapters.size()) {
            return;
        }
        listener.onChapterChange(chapterPos);
        BookChapterBean chapter = chapters.get(chapterPos);
        // When the text is null the listener is asked for the chapter, and the status stays
        // loading until openChapter runs again.
        String text = localTexts != null ? localTexts.get(chapterPos) : read(chapterFile(collBook.getId(), chapter));
        if (text == null) {
            status = STATUS_LOADING;
            listener.requestChapter(chapter);
        } else if (!view.isPrepared()) {
            status = STATUS_LOADING;
        } else {
            // Lines per page are the height less three margins, divided by the line height, with
            // at least 1. Height 1920, margin 48 and text size 48 give (1920 - 144) / 76.8 = 23
            // lines.
            int lineCount = Math.max(1, (int) ((view.getHeight() - 3 * margin) / lineHeight()));
            // The title leads as its own paragraph; the width is reduced by both side margins.
            pages = paginate(chapter.getChapter_title() + "\n" + text, textPaint, view.getWidth() - 2 * margin, lineCount);
            pagePos = Math.max(0, Math.min(page, pages.size() - 1));
            status = STATUS_FINISH;
            listener.onPageCountChange(pages.size());
            listener.onPageChange(pagePos);
        }
        view.invalidate();
    }

    /** The view got its size: the open chapter is laid out again, or the book opened. */
    void onSizeChanged() {
        if (status == STATUS_FINISH) {
            openChapter(pagePos);
        } else {
            refreshChapterList();
        }
    }

    void draw(Canvas canvas) {
        // Background and text colours follow night mode, and the tips share the text colour.
        canvas.drawColor(nightMode ? Color.rgb(0x1A, 0x1A, 0x1A) : Color.rgb(0xF4, 0xEF, 0xE3));
        textPaint.setColor(nightMode ? Color.rgb(0x80, 0x80, 0x80) : Color.rgb(0x33, 0x33, 0x33));
        tipPaint.setColor(textPaint.getColor());
        // drawText takes the baseline, so the first line sits a text size below the top margin.
        float y = margin + textPaint.getTextSize();
        if (status != STATUS_FINISH) {
            canvas.drawText("正在加载…", margin, y, textPaint);
        } else {
            for (String line : pages.get(pagePos).split("\n")) {
                canvas.drawText(line, margin, y, textPaint);
                y += lineHeight();
            }
            String count = (pagePos + 1) + "/" + pages.size();
            // The page count is right-aligned at the bottom: x = width - margin - its measured
            // width.
            canvas.drawText(count, view.getWidth() - margin - tipPaint.measureText(count), view.getHeight() - margin, tipPaint);
        }
        // Battery and clock are drawn on every frame, even while loading, so updateTime only needs
        // to redraw.
        canvas.drawText(battery + "%  " + DateUtils.format(new Date(), "HH:mm"), margin, view.getHeight() - margin, tipPaint);
    }

    private float lineHeight() {
        // 1.6 times the text size: 48 px text gives 76.8 px lines.
        return textPaint.getTextSize() * 1.6f;
    }

    private float dp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, view.getResources().getDisplayMetrics());
    }

    private float sp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, view.getResources().getDisplayMetrics());
    }

    @Override
    public int getChapterPos() {
        return chapterPos;
    }

    @Override
    public int getPagePos() {
        return pagePos;
    }

    @Override
    public String getPageText() {
        return status == STATUS_FINISH ? pages.get(pagePos) : "";
    }

    @Override
    public int getPageStatus() {
        return status;
    }

    @Override
    public void refreshChapterList() {
        if (collBook.getBookChapterList() == null) {
            return;
        }
        listener.onCategoryFinish(collBook.getBookChapterList());
        // The current chapter is opened at pendingPage only if it isn't already laid out.
        if (status != STATUS_FINISH) {
            openChapter(pendingPage);
        }
    }

    @Override
    public CollBookBean getCollBook() {
        return collBook;
    }

    @Override
    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        ReadConfig.getInstance().setNightMode(nightMode);
        view.invalidate();
    }

    @Override
    public void setTextSize(int textSize) {
        ReadConfig.getInstance().setTextSize(textSize);
        textPaint.setTextSize(sp(textSize));
        // A laid-out chapter is paginated again at the same page index; a loading chapter picks up
        // the new size when it opens.
        if (status == STATUS_FINISH) {
            openChapter(pagePos);
        }
    }

    @Override
    public void updateBattery(int level) {
        battery = level;
        view.invalidate();
    }

    @Override
    public void updateTime() {
        view.invalidate();
    }
}
