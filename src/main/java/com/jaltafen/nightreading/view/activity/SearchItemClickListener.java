/*
 * Handles a tap on the search history list.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.LinkedList;

/** A history entry searches its keyword again, which moves it to the front. */
class SearchItemClickListener implements OnItemClickListener {
    final SearchActivity activity;
    SearchItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LinkedList<String> history = activity.historyAdapter.getHistoryList();
        // Read before removing, since removal shifts later entries: tapping position 1 of [a, b,
        // c] removes b, leaves [a, c] and searches b.
        String keyword = history.get(position);
        history.remove(position);
        activity.doSearch(keyword);
    }
}
