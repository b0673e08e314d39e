package com.jaltafen.nightreading.view.activity;

import com.jaltafen.nightreading.bean.FilterInitBean;
import com.jaltafen.nightreading.bean.book.SearchParam;
import com.jaltafen.nightreading.view.view.FilterView;

/**
 * The field named activity holds the result adapter, so activity.activity reaches the
 * SearchActivity.
 */
class SearchFilterListener implements FilterView.FilterListener {

  final SearchActivity.SearchResultAdapter activity;

  SearchFilterListener(SearchActivity.SearchResultAdapter adapter) {
    this.activity = adapter;
  }

  @Override
  public void onParamChanged(SearchParam param) {
    // The parameters are stored before autoRefresh() is called, so that call sees them.
    activity.activity.searchParam = param;
    activity.activity.refreshLayout.autoRefresh();
  }

  @Override
  public void onFilterInit(FilterInitBean filterInitBean) {
    activity.activity.filterInitBean = filterInitBean;
  }
}
