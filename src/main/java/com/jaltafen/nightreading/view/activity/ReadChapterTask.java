/*
 * Finds the saved reading record for collBook's id and asks the presenter for the 10-chapter page
 * holding the saved chapter, or page 1 when there is no record.
 */
package com.jaltafen.nightreading.view.activity;

import com.jaltafen.nightreading.db.AppDatabase;

class ReadChapterTask implements Runnable {

    final ReadActivity activity;

    ReadChapterTask(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bookRecord = AppDatabase.getInstance(activity).bookRecordDao().findByBookId(String.valueOf(activity.collBook.getId()));
        if (activity.bookRecord != null) {
            int record = activity.bookRecord.getChapter();
            // Pages hold 10 chapters and are one-based: chapter 25 gives 25 / 10 + 1 = 3, chapter
            // 9 gives page 1.
            activity.currentPage = record / 10 + 1;
            activity.presenter.getChapters(activity.collBook.getId(), 10, activity.currentPage);
        } else {
            activity.currentPage = 1;
            activity.presenter.getChapters(activity.collBook.getId(), 10, activity.currentPage);
        }
    }
}
