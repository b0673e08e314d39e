/*
 * Toggles the favorites screen between selection mode and normal mode when the header's right
 * button is clicked, using the activity's own mode methods.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;

import com.jaltafen.nightreading.view.view.HeaderView;

class FavoriteHeaderClickListener implements HeaderView.HeaderActionListener {
  final FavoriteActivity activity;

  FavoriteHeaderClickListener(FavoriteActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRightClick() {
    // mode 1 is the selection mode
    if (activity.mode == 1) {
      activity.exitEditMode();
    } else {
      activity.setEditMode(1, View.VISIBLE, "取消");
    }
  }
}
