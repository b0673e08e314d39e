/*
 * Builds a chapter list as long as the book's total count and posts it on RxBus under
 * EVENT_TYPE_CHAPTER_FROM_CHAPTER_LIST2, wrapped in a new CollBookBean. Each slot starts as a
 * placeholder titled 加载中, with id and book id "0" and an empty content URL. The chapters of the
 * page loaded in the activity then overwrite the slots at their positions in the whole book.
 */
package com.jaltafen.nightreading.view.activity;

import com.jaltafen.nightreading.bean.BookChapterBean;
import com.jaltafen.nightreading.bean.CollBookBean;
import com.jaltafen.nightreading.bean.book.ChapterBean2;
import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

class ChapterListPostTask implements Runnable {
    /**
     * Total chapter count captured at tap time; the list gets exactly this many slots.
     */
    final int count;
    final ChapterItemClickListener listener;
    ChapterListPostTask(ChapterItemClickListener listener,int count) {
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
        // The activity's fields are read when the task runs, 500 ms after the tap, not when it was
        // created. Example: pageNumber 2 and pageSize 50 put rows 0 to 49 into slots 50 to 99.
        // offset + i must stay below count, or List.set throws IndexOutOfBoundsException.
        int offset = (listener.owner.activity.pageNumber - 1) * listener.owner.activity.pageSize;
        for (int i = 0; i < listener.owner.activity.chapters.size(); i++) {
            ChapterBean2 bean = listener.owner.activity.chapters.get(i);
            BookChapterBean pageChapter = new BookChapterBean();
            pageChapter.setBook_id(String.valueOf(bean.getBook_id()));
            pageChapter.setId(String.valueOf(bean.getId()));
            pageChapter.setContent_url(bean.getContent_url());
            pageChapter.setChapter_title(bean.getChapter_title());
            beanList.set(offset + i,pageChapter);
        }
        CollBookBean collBook = new CollBookBean();
        collBook.setBookChapterList(beanList);

        RxBus.get().post("EVENT_TYPE_CHAPTER_FROM_CHAPTER_LIST2",collBook);
    }
}
