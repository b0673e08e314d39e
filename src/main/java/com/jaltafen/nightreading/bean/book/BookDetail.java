/*
 * A book's fields behind getters, plus three fields with setters that other code fills in:
 * currentIndex, currentPage and chapterBean2List. It is Parcelable through JsonCreator, so a
 * detail together with whatever position and chapter list were set on it can be passed on whole.
 * CREATOR rebuilds what writeToParcel wrote, and neither side uses hand-written Parcel calls.
 */
package com.jaltafen.nightreading.bean.book;

import android.os.Parcel;
import android.os.Parcelable;

import com.jaltafen.nightreading.bean.JsonCreator;

import java.util.List;

/** A book's page, with the reading position the catalogue picked. */
public class BookDetail implements Parcelable {
    private long id;
    private String book_name;
    private String author;
    private String introduction;
    private String book_picture_url;
    private String book_resource_url;
    private long text_sum;
    /**
     * is_user_like_already and is_user_shelf_already are ints, not booleans; the getters return
     * them unconverted, so callers compare the number themselves.
     */
    private int is_user_like_already;
    private int is_user_shelf_already;
    private int score_1;
    private int score_2;
    private int score_3;
    private int score_4;
    private int score_5;
    private int like_sum;
    private long download_times;
    private long read_times;
    private long update_time;
    /**
     * Each is_* field is an int returned as is; none is turned into a boolean here.
     */
    private int is_finished;
    private int is_featured;
    private int is_man;
    private int is_woman;
    private int is_sexy;
    private int dict_id_1;
    /**
     * chapter_count arrives with the detail and is separate from the size of chapterBean2List; the
     * two are never compared here.
     */
    private int chapter_count;
    /**
     * currentIndex and currentPage start at 0 on a new object and change only through their
     * setters.
     */
    private int currentIndex;
    private int currentPage;
    /**
     * Null until setChapterBean2List is called; the setter stores the caller's list itself, so
     * later changes to that list show through this getter.
     */
    private List<ChapterBean2> chapterBean2List;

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

    public String getBook_resource_url() {
        return book_resource_url;
    }

    public long getText_sum() {
        return text_sum;
    }

    public int getIs_user_like_already() {
        return is_user_like_already;
    }

    public int getIs_user_shelf_already() {
        return is_user_shelf_already;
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

    public int getLike_sum() {
        return like_sum;
    }

    public long getDownload_times() {
        return download_times;
    }

    public long getRead_times() {
        return read_times;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public int getIs_finished() {
        return is_finished;
    }

    public int getIs_featured() {
        return is_featured;
    }

    public int getIs_man() {
        return is_man;
    }

    public int getIs_woman() {
        return is_woman;
    }

    public int getIs_sexy() {
        return is_sexy;
    }

    public int getDict_id_1() {
        return dict_id_1;
    }

    public int getChapter_count() {
        return chapter_count;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public List<ChapterBean2> getChapterBean2List() {
        return chapterBean2List;
    }

    public void setChapterBean2List(List<ChapterBean2> chapterBean2List) {
        this.chapterBean2List = chapterBean2List;
    }

    /**
     * Both this creator and writeToParcel delegate to JsonCreator, so what crosses a parcel
     * depends entirely on that helper.
     */
    public static final Creator<BookDetail> CREATOR = new JsonCreator<>(BookDetail.class);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is ignored, so the object is written the same way whether or not it is a return
        // value.
        JsonCreator.write(this, dest);
    }
}
