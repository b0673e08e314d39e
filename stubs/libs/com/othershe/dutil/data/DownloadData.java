/*
 * Stand-in for the DUtil downloader: the record of one download (address, file, progress).
 */
package com.othershe.dutil.data;

public class DownloadData {

    private final String url;
    private final String path;
    private final String name;
    private float percentage;

    public DownloadData(String url, String path, String name) {
        this.url = url;
        this.path = path;
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public float getPercentage() {
        return percentage;
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }
}
