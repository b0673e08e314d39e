package com.jaltafen.nightreading.view.activity;

import com.jaltafen.nightreading.bean.FilterInitBean;
import com.jaltafen.nightreading.bean.book.SearchParam;
import com.jaltafen.nightreading.view.view.FilterView;

/**
 * The field named adapter holds the result adapter, so adapter.activity reaches the
 * SearchActivity.
 */
class SearchFilterListener implements FilterView.FilterListener {

  final SearchActivity.SearchResultAdapter adapter;

  SearchFilterListener(SearchActivity.SearchResultAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onParamChanged(SearchParam param) {
    // The parameters are stored before autoRefresh() is called, so that call sees them.
    adapter.activity.searchParam = param;
    adapter.activity.refreshLayout.autoRefresh();
  }

  @Override
  public void onFilterInit(FilterInitBean filterInitBean) {
    adapter.activity.filterInitBean = filterInitBean;
  }
}
