package com.jaltafen.nightreading.bean;

import com.jaltafen.nightreading.bean.book.BookBean;

import java.util.List;

/** A top list: its name and its first books, highest ranked first. */
public class TopBean {
    private int id;
    private String name;
    private List<ContentsBean> contents;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ContentsBean> getContents() {
        return contents;
    }

    /** A book of a top list. */
    public static class ContentsBean extends BookBean {
    }
}
