/*
 * Builds a chapter list as long as the book's total count, filled with 加载中 placeholders whose id
 * and book id are "0" and whose content URL is empty. It then replaces the slots covered by the
 * activity's loaded page with that page's real chapters and posts the list on RxBus under
 * EVENT_TYPE_CHAPTER_FROM_CHAPTER_LIST2 inside a new CollBookBean.
 */
package com.jaltafen.nightreading.view.activity;

import com.jaltafen.nightreading.bean.BookChapterBean;
import com.jaltafen.nightreading.bean.CollBookBean;
import com.jaltafen.nightreading.bean.book.ChapterBean2;
import com.jaltafen.nightreading.utils.AppUtils;
import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

class ChapterListPostTask2 implements Runnable {
    final int count;
    final ChapterItemClickListener2 listener;
    ChapterListPostTask2(ChapterItemClickListener2 listener, int count) {
        this.listener = listener;
        this.count = count;
    }

    @Override
    public void run() {
        List<BookChapterBean> beanList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            BookChapterBean bean = new BookChapterBean();
            bean.setBook_id(String.valueOf(0));
            bean.setId(String.valueOf(0));
            bean.setContent_url("");
            bean.setChapter_title("加载中");
            beanList.add(bean);
        }
        // Page offset into the whole book: pageNumber 4 with pageSize 20 gives 60. Every offset +
        // i must be below count, or set throws IndexOutOfBoundsException.
        int offset = (listener.owner.activity.pageNumber - 1) * listener.owner.activity.pageSize;
        for (int i = 0; i < listener.owner.activity.chapters.size(); i++) {
            ChapterBean2 bean = listener.owner.activity.chapters.get(i);
            BookChapterBean pageChapter = new BookChapterBean();
            pageChapter.setBook_id(String.valueOf(bean.getBook_id()));
            pageChapter.setId(String.valueOf(bean.getId()));
            pageChapter.setContent_url(bean.getContent_url());
            // Real titles pass through AppUtils.formatTitle, while placeholders keep 加载中
            // unchanged.
            pageChapter.setChapter_title(AppUtils.formatTitle(bean.getChapter_title()));
            beanList.set(offset + i, pageChapter);
        }
        CollBookBean collBook = new CollBookBean();
        collBook.setBookChapterList(beanList);

        RxBus.get().post("EVENT_TYPE_CHAPTER_FROM_CHAPTER_LIST2",collBook);
    }
}
