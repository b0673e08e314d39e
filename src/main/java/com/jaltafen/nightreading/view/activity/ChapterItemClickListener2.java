/*
 * A tap on a chapter row works out that chapter's index in the whole book and stores it in
 * bookDetail with the current page number and the loaded page's chapters, then saves bookDetail.
 * It then schedules ChapterListPostTask2 on the activity's handler to run 500 ms later, and starts
 * the read check at once, so the check begins before the delayed list is posted.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;

import com.jaltafen.nightreading.utils.AppUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

class ChapterItemClickListener2 implements View.OnClickListener {
    final ChapterListActivity2.ChapterAdapter owner;
    final BaseViewHolder holder;
    ChapterItemClickListener2(ChapterListActivity2.ChapterAdapter owner, BaseViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    /**
     * Nothing happens until pageBean has loaded, because totalCount is read from it and sets the
     * length of the list that the delayed task builds.
     */
    @Override
    public void onClick(View view) {
        // 确保pageBean不为空
        if (owner.activity.pageBean == null) {
            return;
        }

        // 获取总章节数
        int totalCount = owner.activity.pageBean.getResult().getPageData().getTotalCount();
        // 当前页码和每页大小
        int pageNumber = owner.activity.pageNumber;
        int pageSize = owner.activity.pageSize;

        // 计算当前章节在整个书籍中的位置
        int currentChapter;
        // currentPage 1 means ascending rows, so the row position adds straight to the page
        // offset; any other value means the page is shown reversed. Example: pageNumber 3,
        // pageSize 50, 50 chapters loaded, row 0 gives 100 when ascending and 100 + 50 - 0 - 1 =
        // 149 when descending.
        if (owner.activity.currentPage == 1) {
            // 当前页码是从1到N
            currentChapter = (owner.activity.pageNumber - 1) * owner.activity.pageSize + holder.getAdapterPosition();
        } else {
            // 当前页码是从N到1
            currentChapter = (owner.activity.pageNumber - 1) * owner.activity.pageSize + owner.activity.chapters.size() - holder.getAdapterPosition() - 1;
        }

        // 设置当前章节的索引和页码
        owner.activity.bookDetail.setCurrentIndex(currentChapter);
        owner.activity.bookDetail.setCurrentPage(owner.activity.pageNumber);
        owner.activity.bookDetail.setChapterBean2List(owner.activity.chapters);

        // 保存书籍详情
        AppUtils.saveObject(owner.activity, owner.activity.bookDetail);

        // 延迟发送章节列表数据
        owner.activity.handler.postDelayed(new ChapterListPostTask2(this, totalCount), 500);
        // The reader opens at this chapter once the read check answers (onResult).
        AppUtils.checkReadTimes(owner.activity, owner.activity.bookDetail, owner.activity.presenter);
    }
}
