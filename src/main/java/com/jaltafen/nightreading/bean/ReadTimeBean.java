/*
 * Pairs a book id with the seconds read in it; both are set only by the constructor, since the
 * class has no setters.
 */
package com.jaltafen.nightreading.bean;

/** How long a book was read. */
public class ReadTimeBean {
    private long bookId;
    private int readSeconds;

    public ReadTimeBean(long bookId, int readSeconds) {
        this.bookId = bookId;
        this.readSeconds = readSeconds;
    }

    public long getBookId() {
        return bookId;
    }

    public int getReadSeconds() {
        return readSeconds;
    }
}
