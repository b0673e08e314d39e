/*
 * Click handler that switches the host activity to its first tab, and the host must be a
 * MainActivity for the cast to work.
 */
package com.jaltafen.nightreading.view.fragment;

import android.view.View;

import com.jaltafen.nightreading.view.activity.MainActivity;

class ShelfTabSwitchListener implements View.OnClickListener {
  final ShelfFragment fragment;

  ShelfTabSwitchListener(ShelfFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    ((MainActivity)this.fragment.activity).selectTab(0);
  }
}
