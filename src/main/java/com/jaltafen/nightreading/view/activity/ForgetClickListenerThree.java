/*
 * Sends each click that survives the base class's debounce to the forget screen's shared click
 * handler.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ForgetClickListenerThree extends DebouncingOnClickListener {
  final ForgetActivity_ViewBinding binding;

  final ForgetActivity activity;

  ForgetClickListenerThree(ForgetActivity_ViewBinding binding, ForgetActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // Passing the view is what lets that handler tell this click apart from the clicks of the
    // other two listeners.
    activity.onViewClicked(view);
  }
}
