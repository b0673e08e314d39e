package com.jaltafen.nightreading.view.view.page;

import com.jaltafen.nightreading.bean.BookChapterBean;
import com.jaltafen.nightreading.bean.CollBookBean;

import java.util.List;

/** What the reader screen and its setting dialog ask of the book on the page view. */
public interface ReadSettingCallback {

    /** getPageStatus() while the current chapter's text is not there yet. */
    int STATUS_LOADING = 1;
    /** getPageStatus() once the current chapter is laid out in pages. */
    int STATUS_FINISH = 2;

    /** Opens a downloaded book: its file is split into chapters. */
    void start();

    void closeBook();

    /** Keeps the current chapter and page as the book's reading record. */
    void saveRecord();

    void setOnPageChangeListener(OnPageChangeListener listener);

    boolean skipToPrePage();

    boolean skipToNextPage();

    boolean skipPreChapter();

    boolean skipNextChapter();

    void skipToChapter(int chapterPos);

    /** A page of the current chapter; while the chapter loads, it is opened at that page. */
    void skipToPage(int pagePos);

    /** Opens the current chapter again, now that its text may have arrived. */
    void openChapter();

    int getChapterPos();

    int getPagePos();

    String getPageText();

    int getPageStatus();

    /** The book's chapter list changed: shows it and opens the current chapter if it is not open yet. */
    void refreshChapterList();

    CollBookBean getCollBook();

    void setNightMode(boolean nightMode);

    void setTextSize(int textSize);

    void updateBattery(int level);

    void updateTime();

    interface OnPageChangeListener {
        void onCategoryFinish(List<BookChapterBean> chapters);

        void onChapterChange(int chapterPos);

        /** The chapter's text is not in the book cache: it must be fetched. */
        void requestChapter(BookChapterBean chapter);

        void onPageCountChange(int count);

        void onPageChange(int pagePos);
    }
}
