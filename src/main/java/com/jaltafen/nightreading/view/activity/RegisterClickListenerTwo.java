/*
 * Passes debounced clicks on to RegisterActivity.onViewClicked, the one handler behind all five
 * Register listener classes.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterClickListenerTwo extends DebouncingOnClickListener {
  final RegisterActivity_ViewBinding binding;

  final RegisterActivity activity;

  RegisterClickListenerTwo(RegisterActivity_ViewBinding binding, RegisterActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // Because the handler is shared, the clicked view is passed on to identify this click.
    activity.onViewClicked(view);
  }
}
