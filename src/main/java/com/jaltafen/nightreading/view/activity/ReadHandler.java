package com.jaltafen.nightreading.view.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** The reader's main-thread messages: what 2 opens the current chapter again once its text arrived. */
class ReadHandler extends Handler {
    final ReadActivity activity;

    ReadHandler(ReadActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 2) {
            activity.reader.openChapter();
        }
    }
}
