/*
 * Passes debounced clicks on category list views to CategoryListActivity.onViewClicked along with
 * the clicked view.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CategoryClickListener extends DebouncingOnClickListener {

  final CategoryListActivity_ViewBinding binding;
  final CategoryListActivity activity;

  CategoryClickListener(CategoryListActivity_ViewBinding binding, CategoryListActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * Runs only after the debounce base class accepts the click, so repeated fast taps collapse into
   * one onViewClicked call.
   */
  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
