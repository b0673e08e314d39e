package com.jaltafen.nightreading.view.activity;

import android.text.TextUtils;

import com.hwangjr.rxbus.RxBus;
import com.jaltafen.nightreading.bean.BookChapterBean;
import com.jaltafen.nightreading.view.view.page.PageLoader;
import com.jaltafen.nightreading.view.view.page.ReadSettingCallback;

import java.util.List;

/**
 * Keeps the reader's chapter list and page seek bar in step with the page, and fetches the text of a
 * chapter that is not in the book cache yet; its arrival is posted as EVENT_TYPE_CHAPTER_FINISH.
 */
class ReadStatusListener implements ReadSettingCallback.OnPageChangeListener {
    final ReadActivity activity;

    ReadStatusListener(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCategoryFinish(List<BookChapterBean> chapters) {
        activity.categoryAdapter.setChapters(chapters);
    }

    @Override
    public void onChapterChange(int chapterPos) {
        activity.categoryAdapter.setChapter(chapterPos);
    }

    @Override
    public void requestChapter(BookChapterBean chapter) {
        // A "加载中" placeholder has no text to fetch yet: the book's whole chapter list is asked for.
        if (TextUtils.isEmpty(chapter.getContent_url())) {
            activity.presenter.loadChapters(activity.bookId);
            return;
        }
        long bookId = activity.bookId;
        new Thread(() -> {
            if (PageLoader.download(bookId, chapter)) {
                RxBus.get().post("EVENT_TYPE_CHAPTER_FINISH", chapter.getId());
            }
        }).start();
    }

    @Override
    public void onPageCountChange(int count) {
        activity.mSbChapterProgress.setMax(Math.max(0, count - 1));
    }

    @Override
    public void onPageChange(int pagePos) {
        activity.mSbChapterProgress.setProgress(pagePos);
    }
}
