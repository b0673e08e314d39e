/*
 * A tap on a search-history row reads that row's keyword and removes it from the history list. It
 * then runs the search with that keyword.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.LinkedList;

class SearchHistoryItemClickListener implements OnItemClickListener {
    final SearchListActivity activity;
    SearchHistoryItemClickListener(SearchListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LinkedList<String> history = activity.historyAdapter.getHistoryList();
        // position indexes the history list directly, so adapter rows must match it one to one.
        // The keyword is read before remove(int) drops it by index.
        String keyword = history.get(position);
        history.remove(position);
        SearchListActivity.search(activity,keyword);
    }
}
