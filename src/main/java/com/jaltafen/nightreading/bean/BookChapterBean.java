/*
 * Plain holder for one chapter: the owning book's id, its own id, where its text is fetched from
 * and its title. All four are strings with getters and setters.
 */
package com.jaltafen.nightreading.bean;

/** A chapter as the reader holds it. */
public class BookChapterBean {
    private String book_id;
    private String id;
    private String content_url;
    /**
     * ChapterListAdapter shows this as the row text.
     */
    private String chapter_title;

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent_url() {
        return content_url;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }

    public String getChapter_title() {
        return chapter_title;
    }

    public void setChapter_title(String chapter_title) {
        this.chapter_title = chapter_title;
    }
}
