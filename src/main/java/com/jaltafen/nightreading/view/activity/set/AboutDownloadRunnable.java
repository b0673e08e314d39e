package com.jaltafen.nightreading.view.activity.set;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import com.bqgread.project.R;
import com.zy.core.utils.QRCode;

/** Makes the QR code of the app's download address and hands it to the activity's handler. */
class AboutDownloadRunnable implements Runnable {

    final AboutActivity activity;
    final String fileUrl;

    AboutDownloadRunnable(AboutActivity activity, String fileUrl) {
        this.activity = activity;
        this.fileUrl = fileUrl;
    }

    @Override
    public void run() {
        Bitmap logo = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.app_logo);
        Message msg = new Message();
        msg.obj = QRCode.createQRCodeWithLogo(fileUrl, 500, logo);
        activity.handler.sendMessage(msg);
    }
}
