/*
 * Receives the QR bitmap sent by QrCodeGenerateTask and shows it in ShareActivity's ivQr. If the
 * view or the bitmap is null, the message is ignored.
 */
package com.jaltafen.nightreading.view.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class QrCodeHandler extends Handler {

    final ShareActivity activity;
    QrCodeHandler(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        super.handleMessage(msg);
        // Every message is cast to Bitmap, so obj must be a Bitmap or null, or a
        // ClassCastException is thrown.
        Bitmap qrCodeBitmap = (Bitmap) msg.obj;
        ImageView ivQr = activity.ivQr;
        if(ivQr != null && qrCodeBitmap != null){
            ivQr.setImageBitmap(qrCodeBitmap);
        }
    }
}
