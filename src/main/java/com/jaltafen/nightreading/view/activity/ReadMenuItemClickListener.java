/*
 * Handles taps on the reader's more-menu entries and reaches ReadActivity through the
 * ReadMoreClickListener that created it. Every tap first toggles the popup at ivMore and calls
 * dismissOverlays. Error feedback and bookmarking then run only if AppUtils.checkLogin returns
 * true, while opening book detail also finishes the reader.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;

import com.jaltafen.nightreading.bean.BookChapterBean;
import com.jaltafen.nightreading.bean.user.DataCenter;
import com.jaltafen.nightreading.utils.AppUtils;
import com.bqgread.project.R;

class ReadMenuItemClickListener implements View.OnClickListener {
    final ReadMoreClickListener listener;

    ReadMenuItemClickListener(ReadMoreClickListener listener) {
        this.listener = listener;
    }

    public void onClick(View view) {
        this.listener.activity.moreMenu.toggle(this.listener.activity.ivMore);
        this.listener.activity.dismissOverlays();
        switch (view.getId()) {
            case R.id.tv_child_chapter_error:
                if (AppUtils.checkLogin(this.listener.activity)) {
                    this.listener.activity.showErrorFeedbackDialog();
                }
                break;
            case R.id.tv_child_detail:
                AppUtils.openBookDetail(this.listener.activity, this.listener.activity.bookId);
                this.listener.activity.finish();
                break;
            case R.id.tv_child_mark:
                if (AppUtils.checkLogin(this.listener.activity)) {
                    // The chapter is taken from the book's chapter list at the reader's current
                    // chapter position; List.get throws if that position is outside the list.
                    BookChapterBean chapter = this.listener.activity.reader.getCollBook().getBookChapterList().get(this.listener.activity.reader.getChapterPos());
                    String info = AppUtils.buildBookmarkContent(this.listener.activity.collBook.getName(), this.listener.activity.collBook.getAuthor(), this.listener.activity.reader.getPageText());
                    // The bookmark stores the book id, the user id, the chapter position, the
                    // formatted chapter title, content built from the book's name, author and
                    // current page text, the cover path and the page position.
                    this.listener.activity.presenter.addBookmark(this.listener.activity.bookId, DataCenter.getInstance().getUser().getId(), this.listener.activity.reader.getChapterPos(), AppUtils.formatTitle(chapter.getChapter_title()), info, this.listener.activity.collBook.getPhotoPath(), this.listener.activity.reader.getPagePos(), 14);
                }
        }

    }
}
