/*
 * Checks the cache settings screen against real files. A 2048-byte chapter written under
 * BOOK_CACHE_PATH shows as 2.0KB, the image cache shows 0B, and confirming the clear dialog
 * deletes the file and brings the shown size to 0B. The storage permissions are granted before any
 * file is touched.
 */
package com.jaltafen.nightreading.view.activity.set;

import static com.jaltafen.nightreading.Stand.click;
import static com.jaltafen.nightreading.Stand.deleteAll;
import static com.jaltafen.nightreading.Stand.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.bqgread.project.R;
import com.jaltafen.nightreading.Constants;
import com.jaltafen.nightreading.Stand;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CacheActivityTest {

    @Test
    public void showsTheSizesAndClearsTheBookCache() throws Exception {
        Stand.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Emptying the folder first makes the size reflect only the file written here: 2048 bytes,
        // which the screen formats as 2.0KB.
        deleteAll(new File(Constants.BOOK_CACHE_PATH));
        // The chapter lies in a subfolder, 1/3.txt, so its parent must be created before writing.
        File chapter = new File(Constants.BOOK_CACHE_PATH, "1/3.txt");
        chapter.getParentFile().mkdirs();
        Files.write(chapter.toPath(), new byte[2048]);
        CacheActivity activity = Robolectric.buildActivity(CacheActivity.class).setup().get();
        assertEquals("0B", activity.tvCacheImg.getText().toString());
        assertEquals("2.0KB", activity.tvCacheBookAll.getText().toString());
        click(activity.findViewById(R.id.rl_cache_book_all));
        // Tapping the row only asks for confirmation; the dialog's positive button does the
        // clearing.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> "0B".equals(activity.tvCacheBookAll.getText().toString()));
        assertFalse(chapter.exists());
    }
}
