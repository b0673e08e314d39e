/*
 * Hands the category list to the filter screen as a Parcelable. JsonCreator writes and reads it as
 * JSON, so the categories need no parceling code of their own.
 */
package com.jaltafen.nightreading.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jaltafen.nightreading.bean.book.BookTypeTwo;

import java.util.List;

/** The filter's setup data: the first-level categories its first line offers. */
public class FilterInitBean implements Parcelable {
    /**
     * Stays null when it was never set, or when the parcelled JSON carried no categories.
     */
    private List<BookTypeTwo> categories;

    public List<BookTypeTwo> getCategories() {
        return categories;
    }

    public void setCategories(List<BookTypeTwo> categories) {
        this.categories = categories;
    }

    public static final Creator<FilterInitBean> CREATOR = new JsonCreator<>(FilterInitBean.class);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JsonCreator.write(this, dest);
    }
}
