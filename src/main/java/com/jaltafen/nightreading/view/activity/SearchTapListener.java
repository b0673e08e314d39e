/*
 * Forwards debounced clicks on search screen views to SearchActivity.onViewClicked along with the
 * clicked view.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchTapListener extends DebouncingOnClickListener {

  final SearchActivity_ViewBinding binding;
  final SearchActivity activity;

  SearchTapListener(SearchActivity_ViewBinding binding, SearchActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * Only the first of rapid taps gets past the debounce base class to onViewClicked.
   */
  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
