/*
 * Routes a debounced click on a bookmark-screen view to BookMarkActivity.onViewClicked, passing
 * the view that was clicked.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BookMarkClickListener extends DebouncingOnClickListener {

  final BookMarkActivity_ViewBinding binding;
  final BookMarkActivity activity;

  BookMarkClickListener(BookMarkActivity_ViewBinding binding, BookMarkActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * The debounce base class calls doClick only when no debounced click is already pending, so a
   * fast double tap runs once.
   */
  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
