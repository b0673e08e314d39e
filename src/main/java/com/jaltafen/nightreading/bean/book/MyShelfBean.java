/*
 * A page of shelf books: limit, bookSum and list, all with setters, so code can build a page
 * itself as well as receive one. Each ListBean is a row of a multi-type list, and its getItemType
 * returns the stored itemType, which the list adapter uses to choose the row's layout.
 */
package com.jaltafen.nightreading.bean.book;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/** A page of the user's shelf (also kept locally for guests): its books and how many it may hold. */
public class MyShelfBean {
    /**
     * limit is a String, unlike bookSum, so it must be parsed before the two are compared.
     */
    private String limit;
    private int bookSum;
    /**
     * Null until set; setList keeps the given list itself, not a copy.
     */
    private List<ListBean> list;

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public int getBookSum() {
        return bookSum;
    }

    public void setBookSum(int bookSum) {
        this.bookSum = bookSum;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /** A book on the shelf (item type 2), or the "add" tile (3). */
    public static class ListBean implements MultiItemEntity {
        private long source_id;
        private String book_name;
        private String author;
        private String book_picture_url;
        /**
         * chapter_time has a setter but chapter_title does not, so a row built through setters has
         * a null chapter title.
         */
        private long chapter_time;
        private String chapter_title;
        /**
         * Set through setItemType; an unset row reports 0, which is neither of the two row types.
         */
        private int itemType;
        /**
         * Transient, so serializers that honour the modifier skip it; each row starts unselected.
         */
        private transient boolean selected;

        public long getSource_id() {
            return source_id;
        }

        public void setSource_id(long source_id) {
            this.source_id = source_id;
        }

        public String getBook_name() {
            return book_name;
        }

        public void setBook_name(String book_name) {
            this.book_name = book_name;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getBook_picture_url() {
            return book_picture_url;
        }

        public void setBook_picture_url(String book_picture_url) {
            this.book_picture_url = book_picture_url;
        }

        public long getChapter_time() {
            return chapter_time;
        }

        public void setChapter_time(long chapter_time) {
            this.chapter_time = chapter_time;
        }

        public String getChapter_title() {
            return chapter_title;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
