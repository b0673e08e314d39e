package com.jaltafen.nightreading.bean.book;

/** A book of the user's lists (the liked books; history and downloads add their own fields); selected marks it in the edit mode. */
public class FavoriteBean {
    private long source_id;
    private String book_name;
    private String author;
    private String introduction;
    private String book_picture_url;
    private String dict_name_1;
    private long read_times;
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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
