/*
 * Watches settings content on the given handler and reapplies brightness while the activity's
 * reading settings dialog is showing. Changes caused by this observer itself, and any change while
 * the dialog is hidden, are ignored.
 */
package com.jaltafen.nightreading.view.activity;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.jaltafen.nightreading.utils.BrightnessUtil;

class BrightnessObserver extends ContentObserver {
  final ReadActivity activity;
  BrightnessObserver(ReadActivity activity, Handler handler) {
    super(handler);
    this.activity = activity;
  }

  @Override
  public void onChange(boolean selfChange) {
    // The single-argument callback forwards a null uri, which equals none of the three uris below,
    // so it only logs.
    onChange(selfChange, null);
  }

  @Override
  public void onChange(boolean selfChange, Uri uri) {
    super.onChange(selfChange);
    if (selfChange) {
      return;
    }
    if (!this.activity.settingDialog.isShowing()) {
      return;
    }
    // A mode switch is only logged. The two value branches check the current mode, so only a
    // change to the setting in effect is applied.
    if (this.activity.brightnessModeUri.equals(uri)) {
      Log.d(ReadActivity.class.getSimpleName(), "亮度模式改变");
    } else if (this.activity.brightnessUri.equals(uri) && !BrightnessUtil.isAutoBrightness(this.activity)) {
      Log.d(ReadActivity.class.getSimpleName(), "亮度模式为手动模式 值改变");
      // Manual mode: the system brightness just read back is applied again.
      BrightnessUtil.setBrightness(this.activity, BrightnessUtil.getScreenBrightness(this.activity));
    } else if (this.activity.autoBrightnessUri.equals(uri) && BrightnessUtil.isAutoBrightness(this.activity)) {
      Log.d(ReadActivity.class.getSimpleName(), "亮度模式为自动模式 值改变");
      BrightnessUtil.setDefaultBrightness(this.activity);
    } else {
      Log.d(ReadActivity.class.getSimpleName(), "亮度调整 其他");
    }
  }
}
