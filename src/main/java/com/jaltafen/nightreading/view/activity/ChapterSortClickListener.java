/*
 * Flips the chapter order between ascending (currentPage 1) and descending (2) and swaps the arrow
 * icon to match. It then re-sorts the rows already held by the adapter in place and redraws them.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;

import com.jaltafen.nightreading.bean.book.ChapterBean2;
import com.bqgread.project.R;

import java.util.List;

class ChapterSortClickListener implements View.OnClickListener {
    final ChapterListActivity activity;
    ChapterSortClickListener(ChapterListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.currentPage == 1) {
            // 变成2
            activity.currentPage = 2;
            activity.ivGong.setImageResource(R.mipmap.goingup);
        } else {
            // 变成1
            activity.currentPage = 1;
            activity.ivGong.setImageResource(R.mipmap.goingdown);
        }
        // With a null or empty adapter list, only currentPage and the icon change, and no sort or
        // redraw happens.
        List<ChapterBean2> shownChapters = activity.chapterAdapter.getData();
        if (shownChapters != null && shownChapters.size() > 0) {
            activity.sortChapters(shownChapters);
            activity.chapterAdapter.notifyDataSetChanged();
        }

    }
}
