/*
 * Stand-in for the DUtil downloader (no registry serves it): DUtil.init(context) begins a task
 * description; see download.DownloadManger for the download itself.
 */
package com.othershe.dutil;

import android.content.Context;

import com.othershe.dutil.download.DBuilder;

public class DUtil {

    public static DBuilder init(Context context) {
        return new DBuilder();
    }
}
