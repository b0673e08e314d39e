/*
 * Stand-in for the DUtil downloader: fetches a file over HTTP (OkHttp) into its folder on a worker
 * thread, at most three at once, and reports to the task's callback on the main thread. Each
 * unfinished download keeps a record (address -> progress) that getDbData answers; a finished or
 * failed one drops it.
 */
package com.othershe.dutil.download;

import android.os.Handler;
import android.os.Looper;

import com.othershe.dutil.callback.DownloadCallback;
import com.othershe.dutil.data.DownloadData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadManger {

    private static final int MAX_DOWNLOADS = 3;
    private static DownloadManger instance;

    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newFixedThreadPool(MAX_DOWNLOADS);
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, DownloadData> records = new HashMap<>();
    private final Map<String, DownloadCallback> callbacks = new HashMap<>();
    private final Set<String> running = new HashSet<>();
    private DownloadData task;

    static synchronized DownloadManger getInstance() {
        if (instance == null) {
            instance = new DownloadManger();
        }
        return instance;
    }

    synchronized void setTask(String url, String path, String name) {
        task = url == null ? null : new DownloadData(url, path, name);
    }

    /**
     * Records are kept only in this in-memory map and are lost when the process ends, unlike
     * DUtil, which keeps its download records in a database.
     */
    public synchronized DownloadData getDbData(String url) {
        return records.get(url);
    }

    /** Starts the task this manager was last built with. */
    public synchronized void start(DownloadCallback callback) {
        records.put(task.getUrl(), task);
        callbacks.put(task.getUrl(), callback);
        start(task.getUrl());
    }

    public synchronized void setOnDownloadCallback(DownloadData data, DownloadCallback callback) {
        callbacks.put(data.getUrl(), callback);
    }

    /** Starts again, from the beginning, the recorded download of the address. */
    public synchronized void start(String url) {
        DownloadData data = records.get(url);
        if (data == null || running.contains(url)) {
            return;
        }
        if (running.size() >= MAX_DOWNLOADS) {
            post(url, DownloadCallback::onWait);
        }
        running.add(url);
        executor.execute(() -> download(data));
    }

    /** Stops the download of the address and forgets its callback; its record stays. */
    public synchronized void destroy(String url) {
        if (running.remove(url)) {
            post(url, DownloadCallback::onPause);
        }
        callbacks.remove(url);
    }

    private void download(DownloadData data) {
        File file = new File(data.getPath(), data.getName());
        // Every run asks for the whole file with no Range header and overwrites what was already
        // written, whereas DUtil resumes a paused download from the bytes it already has.
        try (Response response = client.newCall(new Request.Builder().url(data.getUrl()).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new java.io.IOException("HTTP " + response.code());
            }
            long total = response.body().contentLength();
            post(data.getUrl(), callback -> callback.onStart(0, total, 0));
            long current = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    if (!isRunning(data.getUrl())) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    current += n;
                    float progress = total > 0 ? current * 100f / total : 0;
                    data.setPercentage(progress);
                    long size = current;
                    post(data.getUrl(), callback -> callback.onProgress(size, total, progress));
                }
            }
            data.setPercentage(100);
            end(data.getUrl(), callback -> callback.onFinish(file));
        } catch (Exception e) {
            end(data.getUrl(), callback -> callback.onError(String.valueOf(e.getMessage())));
        }
    }

    private synchronized boolean isRunning(String url) {
        return running.contains(url);
    }

    private synchronized void end(String url, Event event) {
        if (running.remove(url)) {
            records.remove(url);
            post(url, event);
        }
    }

    private synchronized void post(String url, Event event) {
        DownloadCallback callback = callbacks.get(url);
        if (callback != null) {
            main.post(() -> event.on(callback));
        }
    }

    private interface Event {
        void on(DownloadCallback callback);
    }
}
