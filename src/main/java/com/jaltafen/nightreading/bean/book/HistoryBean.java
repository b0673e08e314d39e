package com.jaltafen.nightreading.bean.book;

/** A book in the user's reading history: a listed book with its category and when it was last read (seconds). */
public class HistoryBean extends FavoriteBean {
    private int dict_id_1;
    private long read_time;

    public int getDict_id_1() {
        return dict_id_1;
    }

    public long getRead_time() {
        return read_time;
    }
}
