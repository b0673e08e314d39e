package com.jaltafen.nightreading.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/** Hands the battery level and the minute's tick to the page, which shows both at its foot. */
class TimeReceiver extends BroadcastReceiver {
    final ReadActivity activity;

    TimeReceiver(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            activity.reader.updateBattery(intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0));
        } else if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
            activity.reader.updateTime();
        }
    }
}
