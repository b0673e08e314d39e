/*
 * A chapter's ids, title, content address and page number; only the title and index can change
 * after the object is built.
 */
package com.jaltafen.nightreading.bean.book;

/** A chapter of a book as the server lists it. */
public class ChapterBean2 {
    private long id;
    private long book_id;
    private String chapter_title;
    private String content_url;
    private int page_no;
    private int index;

    public long getId() {
        return id;
    }

    public long getBook_id() {
        return book_id;
    }

    public String getChapter_title() {
        return chapter_title;
    }

    /**
     * Replaces the title in place, so every holder of this object sees the new one.
     */
    public void setChapter_title(String chapter_title) {
        this.chapter_title = chapter_title;
    }

    public String getContent_url() {
        return content_url;
    }

    public int getPage_no() {
        return page_no;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
