package com.jaltafen.nightreading.view.activity.set;

import android.os.Handler;
import android.os.Message;

/** Once a cache is cleared: hides the progress and shows the sizes again. */
class CacheHandler extends Handler {

    final CacheActivity activity;

    CacheHandler(CacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.progressDialog.dismiss();
        activity.refreshImageCacheSize();
        activity.refreshBookCacheSize();
    }
}
