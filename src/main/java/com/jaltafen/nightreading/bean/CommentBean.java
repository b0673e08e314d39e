/*
 * A comment as Gson parses it, read only through getters; CommentAdapter shows its name, time and
 * text.
 */
package com.jaltafen.nightreading.bean;

/** A reader's comment on a book. */
public class CommentBean {
    private String user_name;
    private int ico_picture;
    private String content;
    /**
     * In seconds; CommentAdapter multiplies it by 1000 for Date.
     */
    private long add_time;

    public String getUser_name() {
        return user_name;
    }

    public int getIco_picture() {
        return ico_picture;
    }

    public String getContent() {
        return content;
    }

    public long getAdd_time() {
        return add_time;
    }
}
