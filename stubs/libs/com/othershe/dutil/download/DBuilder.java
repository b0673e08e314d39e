/*
 * Stand-in for the DUtil downloader: describes a task (address, folder, file name) and hands it
 * to the one DownloadManger.
 */
package com.othershe.dutil.download;

public class DBuilder {

    private String url;
    private String path;
    private String name;

    public DBuilder url(String url) {
        this.url = url;
        return this;
    }

    public DBuilder path(String path) {
        this.path = path;
        return this;
    }

    public DBuilder name(String name) {
        this.name = name;
        return this;
    }

    /** The number of parts fetched at once; this stand-in fetches a file in one part. */
    public DBuilder childTaskCount(int childTaskCount) {
        return this;
    }

    public DownloadManger build() {
        DownloadManger manager = DownloadManger.getInstance();
        manager.setTask(url, path, name);
        return manager;
    }
}
