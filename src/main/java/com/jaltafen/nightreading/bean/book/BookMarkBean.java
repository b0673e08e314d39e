/*
 * A bookmark's ids, titles and page position behind getters; selected is the only field that can
 * change after creation, through setSelected.
 */
package com.jaltafen.nightreading.bean.book;

/** A bookmark. */
public class BookMarkBean {
    private long id;
    private long book_id;
    private String book_name;
    private String chapter_title;
    private long chapter_id;
    private int page_index;
    private long add_time;
    /**
     * Unlike the selection flags of FavoriteBean and MyShelfBean.ListBean, selected is not
     * transient, so a serializer includes it.
     */
    private boolean selected;

    public long getId() {
        return id;
    }

    public long getBook_id() {
        return book_id;
    }

    public String getBook_name() {
        return book_name;
    }

    public String getChapter_title() {
        return chapter_title;
    }

    public long getChapter_id() {
        return chapter_id;
    }

    public int getPage_index() {
        return page_index;
    }

    public long getAdd_time() {
        return add_time;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
