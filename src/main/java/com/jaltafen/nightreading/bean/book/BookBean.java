/*
 * A listed book held in private fields with getters only, so its values come from whatever fills
 * those fields, not from calls made here. YouLikeBean and TopBean.ContentsBean extend it without
 * adding anything, so recommendation and top-list rows share this one shape.
 */
package com.jaltafen.nightreading.bean.book;

/** A book in a list of search results. */
public class BookBean {
    /**
     * The id is a long, as are the book ids taken by Presenter's book and shelf calls.
     */
    private long id;
    private String book_name;
    private String author;
    private String introduction;
    private String book_picture_url;
    private int dict_id_1;
    private String dict_name_1;
    private long read_times;
    /**
     * The five scores score_1 to score_5 stay separate; no method here sums or averages them.
     */
    private int score_1;
    private int score_2;
    private int score_3;
    private int score_4;
    private int score_5;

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

    public int getDict_id_1() {
        return dict_id_1;
    }

    public String getDict_name_1() {
        return dict_name_1;
    }

    public long getRead_times() {
        return read_times;
    }

    public int getScore_1() {
        return score_1;
    }

    public int getScore_2() {
        return score_2;
    }

    public int getScore_3() {
        return score_3;
    }

    public int getScore_4() {
        return score_4;
    }

    public int getScore_5() {
        return score_5;
    }
}
