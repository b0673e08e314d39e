/*
 * Sends debounced clicks from the main screen to MainActivity.onViewClicked, passing the view that
 * was clicked.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainClickListener extends DebouncingOnClickListener {

  final MainActivity_ViewBinding binding;
  final MainActivity activity;

  MainClickListener(MainActivity_ViewBinding binding, MainActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * Because the base class debounces, rapid repeated clicks produce a single onViewClicked call
   * here.
   */
  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
