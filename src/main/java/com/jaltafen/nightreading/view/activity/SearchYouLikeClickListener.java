/*
 * Opens a recommended book when its item in the search result list is tapped.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;

import com.jaltafen.nightreading.bean.YouLikeBean;

class SearchYouLikeClickListener implements View.OnClickListener {

  final SearchActivity.SearchResultAdapter adapter;
  /**
   * The bean is fixed when the listener is built, so each item opens its own book.
   */
  final YouLikeBean bean;

  SearchYouLikeClickListener(SearchActivity.SearchResultAdapter adapter, YouLikeBean bean) {
    this.adapter = adapter;
    this.bean = bean;
  }

  @Override
  public void onClick(View view) {
    adapter.activity.openBook(bean);
  }
}
