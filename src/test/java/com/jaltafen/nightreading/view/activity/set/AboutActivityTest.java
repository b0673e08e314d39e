/*
 * Checks the about screen: the version label reads V1.0.0, and the QR image, once drawn, decodes
 * with ZXing to the test server's download link for version 1.0.1. NATIVE graphics mode gives real
 * pixels, so the bitmap can be read back and decoded.
 */
package com.jaltafen.nightreading.view.activity.set;

import static com.jaltafen.nightreading.Stand.waitFor;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jaltafen.nightreading.Stand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AboutActivityTest {

    @Test
    public void showsTheVersionAndTheQrCodeOfTheNewestDownload() throws Exception {
        // The port is kept so the expected link can name this server's own address.
        int port = Stand.server().port();
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("V1.0.0", activity.ivVersion.getText().toString());
        waitFor(() -> activity.ivQr.getDrawable() != null);
        Bitmap qr = ((BitmapDrawable) activity.ivQr.getDrawable()).getBitmap();
        // Pixels are copied out row by row with a stride equal to the width, the layout
        // RGBLuminanceSource reads.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals("http://127.0.0.1:" + port + "/download/nightreading-1.0.1.apk", text);
    }
}
