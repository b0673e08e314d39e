package com.jaltafen.nightreading.view.activity.set;

import com.jaltafen.nightreading.Constants;
import com.zy.core.utils.ClearCacheManager;

import java.io.File;

/** Deletes the book cache off the main thread, then tells the activity's handler. */
class BookCacheClearThread extends Thread {

    final CacheActivity activity;

    BookCacheClearThread(CacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ClearCacheManager.clearFolder(new File(Constants.BOOK_CACHE_PATH));
        activity.handler.sendEmptyMessage(0);
    }
}
