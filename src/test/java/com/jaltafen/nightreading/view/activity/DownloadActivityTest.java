/*
 * Tests the downloads screen for a logged-in user whose server data holds one downloaded book. In
 * the first test, tapping the row finds no file on the device and shows a toast plus a download
 * control. Downloading then reaches 100%, and a second tap opens the reader. In the second test,
 * edit mode, select-all and a confirmed delete empty the server's downloads array, clear the list
 * and hide the bottom bar. The `open` helper waits for exactly one row.
 */
package com.jaltafen.nightreading.view.activity;

import static com.jaltafen.nightreading.Stand.waitFor;
import static com.jaltafen.nightreading.Stand.logIn;
import static com.jaltafen.nightreading.Stand.row;
import static com.jaltafen.nightreading.Stand.started;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bqgread.project.R;
import com.jaltafen.nightreading.Stand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import bookserver.BookServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {

    private static DownloadActivity open() {
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        waitFor(() -> activity.recyclerView.getAdapter().getItemCount() == 1);
        return activity;
    }

    @Test
    public void aMissingFileIsDownloadedAgainAndThenRead() {
        logIn(Stand.server());
        DownloadActivity activity = open();
        // After this first click the row is looked up again each time, so later steps never use a
        // view the adapter may have rebound.
        View row = row(activity.recyclerView, 0);
        assertEquals("星海归途", ((TextView) row.findViewById(R.id.tv_name_1)).getText().toString());
        row.performClick();
        assertEquals("文件不存在，请重新下", ShadowToast.getTextOfLatestToast());
        // The download control is waited for until it shows, because it appears only after the
        // failed attempt to open the file.
        waitFor(() -> row(activity.recyclerView, 0).findViewById(R.id.ll_download).isShown());
        row(activity.recyclerView, 0).findViewById(R.id.ll_download).performClick();
        // The completion toast marks the end of the download; the percent text is checked only
        // after it.
        waitFor(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
        TextView percent = row(activity.recyclerView, 0).findViewById(R.id.tv_percent);
        assertEquals("100%", percent.getText().toString());
        row(activity.recyclerView, 0).performClick();
        assertEquals(ReadActivity.class.getName(), started(activity));
    }

    @Test
    public void theEditModeDeletesTheSelectedBooksOnTheServer() {
        BookServer server = Stand.server();
        logIn(server);
        DownloadActivity activity = open();
        // The header's right button switches the screen into edit mode, which shows the bottom
        // bar.
        activity.headView.findViewById(R.id.header_right).performClick();
        assertEquals(View.VISIBLE, activity.llBottomView.getVisibility());
        activity.tvSelectAll.performClick();
        // Select-all is seen to take effect when row 0's selection mark becomes selected.
        waitFor(() -> row(activity.recyclerView, 0).findViewById(R.id.iv_delete_select).isSelected());
        activity.findViewById(R.id.tv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server's array empties first, then the list is empty and the bottom bar is gone,
        // which means edit mode has ended.
        waitFor(() -> server.data.getAsJsonArray("downloads").size() == 0);
        assertEquals(0, activity.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.llBottomView.getVisibility());
    }
}
