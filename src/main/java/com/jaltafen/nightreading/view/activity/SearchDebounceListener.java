/*
 * Forwards debounced clicks on search screen views to SearchActivity.onViewClicked, passing the
 * clicked view.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchDebounceListener extends DebouncingOnClickListener {

  final SearchActivity_ViewBinding binding;
  final SearchActivity activity;

  SearchDebounceListener(SearchActivity_ViewBinding binding, SearchActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * The debounce base class filters fast repeat clicks before this method runs.
   */
  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
