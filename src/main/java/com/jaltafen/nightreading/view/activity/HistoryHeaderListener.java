package com.jaltafen.nightreading.view.activity;

import android.view.View;

import com.jaltafen.nightreading.view.view.HeaderView;

class HistoryHeaderListener implements HeaderView.HeaderActionListener {
  final HistoryActivity activity;

  HistoryHeaderListener(HistoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRightClick() {
    // Mode 1 resets editing. Any other mode switches to mode 1, passing View.VISIBLE and the cancel
    // label.
    if(activity.currentMode == 1) {
      activity.resetEditMode();
    } else {
      activity.switchMode(1, View.VISIBLE, "取消");
    }

  }
}
