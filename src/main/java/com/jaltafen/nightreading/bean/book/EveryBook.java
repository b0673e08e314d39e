/*
 * An id, a name and an introduction behind getters only; ShelfBean holds one as its everyBook.
 */
package com.jaltafen.nightreading.bean.book;

/** The book of the day. */
public class EveryBook {
    private long id;
    private String book_name;
    private String introduction;

    public long getId() {
        return id;
    }

    public String getBook_name() {
        return book_name;
    }

    public String getIntroduction() {
        return introduction;
    }
}
