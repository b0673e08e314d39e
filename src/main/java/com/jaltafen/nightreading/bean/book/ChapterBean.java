package com.jaltafen.nightreading.bean.book;

import java.util.List;

/** A further page of a book's chapters. */
public class ChapterBean {
    private List<ChapterBean2> list;

    public List<ChapterBean2> getList() {
        return list;
    }
}
