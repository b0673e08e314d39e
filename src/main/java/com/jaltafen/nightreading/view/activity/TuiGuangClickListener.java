/*
 * Passes each debounced click on to TuiGuangActivity.onViewClicked.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TuiGuangClickListener extends DebouncingOnClickListener {
  final TuiGuangActivity_ViewBinding binding;

  final TuiGuangActivity activity;

  TuiGuangClickListener(TuiGuangActivity_ViewBinding binding, TuiGuangActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // Unlike the Forget and Register listeners, this one passes no view, so the handler gets no
    // hint of which view was clicked.
    activity.onViewClicked();
  }
}
