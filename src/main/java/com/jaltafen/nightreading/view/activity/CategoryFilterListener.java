/*
 * Reacts to the filter view on the category list screen: a changed search parameter replaces the
 * activity's one and triggers a refresh.
 */
package com.jaltafen.nightreading.view.activity;

import com.jaltafen.nightreading.bean.FilterInitBean;
import com.jaltafen.nightreading.bean.book.SearchParam;
import com.jaltafen.nightreading.view.view.FilterView;

class CategoryFilterListener implements FilterView.FilterListener {

  final CategoryListActivity activity;

  CategoryFilterListener(CategoryListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onParamChanged(SearchParam param) {
    // The new parameters are stored first, so refreshLayout.autoRefresh() works with them.
    activity.searchParam = param;
    activity.refreshLayout.autoRefresh();
  }

  /**
   * Filter setup data is not stored by this listener; only parameter changes have an effect on the
   * category screen.
   */
  @Override
  public void onFilterInit(FilterInitBean filterInitBean) {

  }
}
