package com.jaltafen.nightreading.view.activity.set;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

/** Shows the download QR code on the thread that built the handler. */
class AboutHandler extends Handler {

    final AboutActivity activity;

    AboutHandler(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Bitmap qrCode = (Bitmap) msg.obj;
        if (activity.ivQr != null && qrCode != null) {
            activity.ivQr.setImageBitmap(qrCode);
        }
    }
}
