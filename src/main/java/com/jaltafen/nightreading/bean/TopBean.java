package com.jaltafen.nightreading.bean;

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
    public static class ContentsBean {
        private long id;
        private String book_name;
        private String author;
        private String introduction;
        private String book_picture_url;
        private String dict_name_1;
        private long read_times;

        public long getId() {
            return id;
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
    }
}
