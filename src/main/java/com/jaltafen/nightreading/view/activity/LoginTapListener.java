/*
 * Forwards debounced taps on login screen views to LoginActivity.onViewClicked, passing the view.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginTapListener extends DebouncingOnClickListener {

  final LoginActivity_ViewBinding binding;
  final LoginActivity activity;

  LoginTapListener(LoginActivity_ViewBinding binding, LoginActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * The debounce base class drops a tap while an earlier one is pending, so this runs once per
   * burst.
   */
  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
