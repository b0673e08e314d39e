/*
 * Passes raw touch events on a search screen view to SearchActivity.onTouched and returns its
 * answer.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.MotionEvent;
import android.view.View;

class SearchTouchListener implements View.OnTouchListener {

  final SearchActivity_ViewBinding binding;
  final SearchActivity activity;

  SearchTouchListener(SearchActivity_ViewBinding binding, SearchActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * Returning true consumes the touch, so the view does not go on to handle it.
   */
  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    return activity.onTouched(view);
  }
}
