/*
 * Tests the invite screen for a logged-in user. The QR image it shows must decode to the invite
 * link. Copy, share and save must put that link on the clipboard, send it through a chooser and
 * write the image to the gallery, and back must finish the screen. NATIVE graphics mode gives real
 * pixels, which ZXing's QRCodeReader decodes from an ARGB array.
 */
package com.jaltafen.nightreading.view.activity;

import static com.jaltafen.nightreading.Stand.click;
import static com.jaltafen.nightreading.Stand.logIn;
import static com.jaltafen.nightreading.Stand.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;

import com.bqgread.project.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jaltafen.nightreading.Stand;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareActivityTest {

    @Test
    public void showsTheInviteLinkAsAQrCodeToCopyShareOrSave() throws Exception {
        logIn(Stand.server());
        // The invite link expected for the user logged in above.
        String link = "http://www.example.com/invite?code=YD10001";
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // Waits until the image view has a drawable before reading its bitmap.
        waitFor(() -> activity.ivQr.getDrawable() != null);
        Bitmap qr = ((BitmapDrawable) activity.ivQr.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // Fills the array row by row with a stride equal to the width, the layout that
        // RGBLuminanceSource reads.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals(link, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());

        click(activity.findViewById(R.id.tv_copy));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(activity.findViewById(R.id.tv_share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT, and that intent's text must end
        // with the link.
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
        // the gallery's first new picture
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Registering a stream for image id 1 captures the bytes the save writes to that URI, so a
        // non-empty stream shows the picture was written.
        shadowOf(activity.getContentResolver()).registerOutputStream(
                Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), saved);
        click(activity.findViewById(R.id.tv_save));
        assertEquals("二维码已保存到相册", ShadowToast.getTextOfLatestToast());
        assertTrue(saved.size() > 0);
        click(activity.findViewById(R.id.tv_back));
        assertTrue(activity.isFinishing());
    }
}
