/*
 * Callbacks a screen implements to receive a book's loaded results. Each one does nothing by
 * default, so an implementer overrides only the callbacks it needs.
 */
package com.jaltafen.nightreading.mvp.view;

import com.jaltafen.nightreading.bean.ChapterPageBean;
import com.jaltafen.nightreading.bean.book.BookMarkBean;
import com.jaltafen.nightreading.bean.book.ChapterBean2;

import java.util.List;

/** A book's chapters and bookmarks. */
public interface BookShelfView {
    default void onChaptersLoaded(List<ChapterBean2> chapters) {
    }

    default void onChapterPageLoaded(ChapterPageBean chapterPageBean) {
    }

    default void onBookmarksLoaded(List<BookMarkBean> bookmarks) {
    }

    /**
     * Takes untyped data, so the implementer casts it to whatever the caller sends.
     */
    default void onGenericData(Object data) {
    }

    default void onExtraData(Object data) {
    }
}
