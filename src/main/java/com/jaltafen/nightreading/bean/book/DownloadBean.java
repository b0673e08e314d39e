/*
 * Adds a download time and a file address to FavoriteBean's book fields, plus two transient
 * fields, notExist and progress, that other code sets.
 */
package com.jaltafen.nightreading.bean.book;

/** A book the user downloaded, with the state of its file on this device. */
public class DownloadBean extends FavoriteBean {
    private long download_time;
    private String book_resource_url;
    /**
     * Both fields are transient, so Java serialization and Gson's default rules skip them; they
     * start as false and 0 on each new object.
     */
    private transient boolean notExist;
    private transient int progress;

    public long getDownload_time() {
        return download_time;
    }

    public String getBook_resource_url() {
        return book_resource_url;
    }

    public boolean isNotExist() {
        return notExist;
    }

    public void setNotExist(boolean notExist) {
        this.notExist = notExist;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
