/*
 * Hands debounced clicks from the bookmark screen to BookMarkActivity.onViewClicked, with the
 * clicked view as its only argument.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BookMarkViewClickListener extends DebouncingOnClickListener {

  final BookMarkActivity_ViewBinding binding;
  final BookMarkActivity activity;

  BookMarkViewClickListener(BookMarkActivity_ViewBinding binding, BookMarkActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * doClick is reached only through the base class's debounce check, so rapid repeat taps do not
   * reach onViewClicked twice.
   */
  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
