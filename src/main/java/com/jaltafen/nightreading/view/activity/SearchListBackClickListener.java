/*
 * Shows or hides the filter view of the search results screen when the bound view is tapped.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;

class SearchListBackClickListener implements View.OnClickListener {

  final SearchListActivity activity;

  SearchListBackClickListener(SearchListActivity activity) {
    this.activity = activity;
  }

  /**
   * toggle flips the current state, so taps alternate between open and closed.
   */
  @Override
  public void onClick(View v) {
    activity.filterView.toggle();
  }
}
