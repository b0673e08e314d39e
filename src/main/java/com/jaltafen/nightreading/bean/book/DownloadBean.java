package com.jaltafen.nightreading.bean.book;

/** A book the user downloaded, with the state of its file on this device. */
public class DownloadBean {
    private long source_id;
    private String book_name;
    private String author;
    private String introduction;
    private String book_picture_url;
    private String dict_name_1;
    private long read_times;
    private long download_time;
    private String book_resource_url;
    private transient boolean notExist;
    private transient int progress;
    private transient boolean selected;

    public long getSource_id() {
        return source_id;
    }

    public String getBook_name() {
        return book_name;
    }

    public String getAuthor() {
        return author;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getBook_picture_url() {
        return book_picture_url;
    }

    public String getDict_name_1() {
        return dict_name_1;
    }

    public long getRead_times() {
        return read_times;
    }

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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
