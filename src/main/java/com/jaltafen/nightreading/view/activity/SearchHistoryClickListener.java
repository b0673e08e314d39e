package com.jaltafen.nightreading.view.activity;

import android.view.View;

/**
 * One listener per hot-word item. The keyword is fixed when the listener is built.
 */
class SearchHistoryClickListener implements View.OnClickListener {

  final SearchActivity.HotWordsAdapter adapter;
  final String keyword;

  SearchHistoryClickListener(SearchActivity.HotWordsAdapter adapter, String keyword) {
    this.adapter = adapter;
    this.keyword = keyword;
  }

  @Override
  public void onClick(View view) {
    adapter.activity.doSearch(keyword);
  }
}
