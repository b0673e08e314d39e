/*
 * Builds a QR code of size 500 for the given text, using the app logo decoded from resources, and
 * sends it to ShareActivity's handler as msg.obj.
 */
package com.jaltafen.nightreading.view.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import com.bqgread.project.R;
import com.zy.core.utils.QRCode;

class QrCodeGenerateTask implements Runnable {

    final String content;
    final ShareActivity activity;
    QrCodeGenerateTask(ShareActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void run() {
        Bitmap logo = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.app_logo);
        Bitmap qrCode = QRCode.createQRCodeWithLogo(content,500,logo);
        // The bitmap goes through the handler so that QrCodeHandler, not this task, sets it on the
        // image view.
        Message msg = new Message();
        msg.obj = qrCode;
        activity.handler.sendMessage(msg);
    }
}
