/*
 * Sorts chapters by page_no, low to high when ChapterListActivity2's currentPage is 1 and high to
 * low for any other value. The flag is checked on each comparison.
 */
package com.jaltafen.nightreading.view.activity;

import com.jaltafen.nightreading.bean.book.ChapterBean2;

import java.util.Comparator;

class ChapterPageComparator2 implements Comparator<ChapterBean2> {
    final ChapterListActivity2 activity;
    ChapterPageComparator2(ChapterListActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public int compare(ChapterBean2 o1, ChapterBean2 o2) {
        if (activity.currentPage == 1) {
            return o1.getPage_no() - o2.getPage_no();
        } else {
            return o2.getPage_no() - o1.getPage_no();
        }
    }
}
