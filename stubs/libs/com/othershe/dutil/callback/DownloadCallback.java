/*
 * Stand-in for the DUtil downloader: the events of one download, called on the main thread.
 */
package com.othershe.dutil.callback;

import java.io.File;

public interface DownloadCallback {
    void onStart(long currentSize, long totalSize, float progress);

    void onProgress(long currentSize, long totalSize, float progress);

    void onFinish(File file);

    void onWait();

    void onPause();

    void onCancel();

    void onError(String error);
}
