/*
 * Forwards debounced clicks on login screen views to LoginActivity.onViewClicked, passing the
 * clicked view.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginActionListener extends DebouncingOnClickListener {

  final LoginActivity_ViewBinding binding;
  final LoginActivity activity;

  LoginActionListener(LoginActivity_ViewBinding binding, LoginActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * doClick runs only when the debounce base class lets the tap through, so quick repeats are
   * dropped.
   */
  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
