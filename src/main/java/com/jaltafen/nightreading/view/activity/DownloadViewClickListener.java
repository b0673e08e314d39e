/*
 * Passes clicks on a bound view of the download screen to the activity's onViewClicked, through
 * ButterKnife's debouncing listener, which drops a click that comes right after another.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DownloadViewClickListener extends DebouncingOnClickListener {
  final DownloadActivity_ViewBinding binding;

  final DownloadActivity activity;

  DownloadViewClickListener(DownloadActivity_ViewBinding binding, DownloadActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onViewClicked(view);
  }
}
