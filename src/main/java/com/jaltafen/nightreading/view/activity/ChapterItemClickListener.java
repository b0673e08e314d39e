package com.jaltafen.nightreading.view.activity;

import android.view.View;

import com.jaltafen.nightreading.utils.AppUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * A tap on a chapter row saves the reading position, after 500 ms broadcasts the whole chapter
 * list, and opens the reader there once the read check passes.
 */
class ChapterItemClickListener implements View.OnClickListener {

    final ChapterListActivity.ChapterListAdapter owner;
    final BaseViewHolder holder;
    ChapterItemClickListener(ChapterListActivity.ChapterListAdapter owner,BaseViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        //取出所有章节数据，发送到EVENT_TYPE_CHAPTER_FROM_CHAPTER_LIST2中
        if (owner.activity.pageBean == null) {
            return;
        }
        // The total chapter count sizes the placeholder list built by the delayed task.
        int count = owner.activity.pageBean.getResult().getPageData().getTotalCount();
        int pageNumber = owner.activity.pageNumber;
        int pageSize = owner.activity.pageSize;

        int currentChapter;
        // Turn the row into a book-wide index. Ascending: page 2, size 50, row 3 gives 53.
        // Descending rows count from the end: 50 chapters, row 0 gives 99.
        if (owner.activity.currentPage == 1) {
            // 当前页码是从1到N
            currentChapter = (owner.activity.pageNumber - 1) * owner.activity.pageSize + holder.getAdapterPosition();
        } else {
            // 当前页码是从N到1
            currentChapter = (owner.activity.pageNumber - 1) * owner.activity.pageSize + owner.activity.chapters.size()-holder.getAdapterPosition() - 1;
        }

        owner.activity.bookDetail.setCurrentIndex(currentChapter);
        owner.activity.bookDetail.setCurrentPage(owner.activity.pageNumber);
        owner.activity.bookDetail.setChapterBean2List(owner.activity.chapters);

        //数据记录
        AppUtils.saveObject(owner.activity, owner.activity.bookDetail);

        // 延迟发送
        owner.activity.handler.postDelayed(new ChapterListPostTask(this,count),500);
        // The reader opens at this chapter once the read check answers (onResult).
        AppUtils.checkReadTimes(owner.activity, owner.activity.bookDetail, owner.activity.presenter);

    }
}
