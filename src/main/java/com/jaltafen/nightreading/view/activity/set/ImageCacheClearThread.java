package com.jaltafen.nightreading.view.activity.set;

import com.bumptech.glide.Glide;

/** Clears Glide's disk cache, which must be done off the main thread, then tells the activity's handler. */
class ImageCacheClearThread extends Thread {

    final CacheActivity activity;

    ImageCacheClearThread(CacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Glide.get(activity).clearDiskCache();
        activity.handler.sendEmptyMessage(0);
    }
}
