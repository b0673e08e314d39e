/*
 * Carries the search filters as fields with getters, most of them with setters, and is Parcelable
 * through JsonCreator, which writes it and, as CREATOR, rebuilds it. The fields follow, name for
 * name and in the same order, the arguments of Presenter.search and Presenter.searchBooks, which
 * take these filters one by one.
 */
package com.jaltafen.nightreading.bean.book;

import android.os.Parcel;
import android.os.Parcelable;

import com.jaltafen.nightreading.bean.JsonCreator;

/** The filters of a book search; 0 or empty leaves a filter out. */
public class SearchParam implements Parcelable {
    private int dict_id_1;
    private int dict_id_2;
    /**
     * Null on a new object; Presenter.search turns a null book_name_author into an empty string
     * before sending.
     */
    private String book_name_author;
    private int is_sexy;
    private int is_featured;
    private int is_man;
    private int is_woman;
    /**
     * is_day_update, is_vip and is_up_already have getters but no setters, so they stay 0 on an
     * object built with new and changed through setters.
     */
    private int is_day_update;
    private int is_vip;
    private int is_up_already;
    private int is_hot;
    private int is_finished;
    /**
     * order_by has no setter either, so it is null on a new object; Presenter.search sends a null
     * order_by as an empty string.
     */
    private String order_by;

    public int getDict_id_1() {
        return dict_id_1;
    }

    public void setDict_id_1(int dict_id_1) {
        this.dict_id_1 = dict_id_1;
    }

    public int getDict_id_2() {
        return dict_id_2;
    }

    public void setDict_id_2(int dict_id_2) {
        this.dict_id_2 = dict_id_2;
    }

    public String getBook_name_author() {
        return book_name_author;
    }

    public void setBook_name_author(String book_name_author) {
        this.book_name_author = book_name_author;
    }

    public int getIs_sexy() {
        return is_sexy;
    }

    public void setIs_sexy(int is_sexy) {
        this.is_sexy = is_sexy;
    }

    public int getIs_featured() {
        return is_featured;
    }

    public void setIs_featured(int is_featured) {
        this.is_featured = is_featured;
    }

    public int getIs_man() {
        return is_man;
    }

    public void setIs_man(int is_man) {
        this.is_man = is_man;
    }

    public int getIs_woman() {
        return is_woman;
    }

    public void setIs_woman(int is_woman) {
        this.is_woman = is_woman;
    }

    public int getIs_day_update() {
        return is_day_update;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public int getIs_up_already() {
        return is_up_already;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public int getIs_finished() {
        return is_finished;
    }

    public void setIs_finished(int is_finished) {
        this.is_finished = is_finished;
    }

    public String getOrder_by() {
        return order_by;
    }

    public static final Creator<SearchParam> CREATOR = new JsonCreator<>(SearchParam.class);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This must match CREATOR, which reads back exactly what JsonCreator.write puts here;
        // flags are ignored.
        JsonCreator.write(this, dest);
    }
}
