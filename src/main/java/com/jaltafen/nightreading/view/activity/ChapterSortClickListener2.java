/*
 * Flips ChapterListActivity2 between ascending and descending order and swaps the arrow icon.
 * Instead of sorting loaded rows, it reverses the page ranges and page numbers behind the spinner,
 * moves to the new first page and triggers a refresh.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;

import com.bqgread.project.R;

import java.util.Collections;

class ChapterSortClickListener2 implements View.OnClickListener {
    final ChapterListActivity2 activity;
    ChapterSortClickListener2(ChapterListActivity2 activity) {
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
        // The two lists are reversed together, so spinner index i still pairs each range with its
        // page number. Only pageRanges and spinnerAdapter are null-checked, so pageNumbers must
        // exist whenever they do.
        if (activity.pageRanges != null && activity.spinnerAdapter != null) {
            // 反转页码范围和页码列表
            Collections.reverse(activity.pageRanges);
            Collections.reverse(activity.pageNumbers);
            // 更新当前页码为新的第一项页码
            activity.pageNumber = activity.pageNumbers.get(0);
            // 重置选中项索引
            activity.viewSpinner.setSelection(0);
            // 通知Spinner更新界面
            activity.spinnerAdapter.notifyDataSetChanged();
            // 刷新页面数据
            activity.refreshLayout.autoRefresh();
        }
    }
}
