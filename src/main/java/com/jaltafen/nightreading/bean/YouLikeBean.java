package com.jaltafen.nightreading.bean;

/** A recommended book. */
public class YouLikeBean {
    private long id;
    private String book_name;
    private String author;
    private String introduction;
    private String book_picture_url;
    private int dict_id_1;
    private String dict_name_1;
    private long read_times;

    public long getId() {
        return id;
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

    public int getDict_id_1() {
        return dict_id_1;
    }

    public String getDict_name_1() {
        return dict_name_1;
    }

    public long getRead_times() {
        return read_times;
    }
}
