/*
 * Carries a book into the reader: its ids, display data, flags, the chapter to start at and the
 * chapter list. It crosses between screens as a Parcelable whose contents are its Gson JSON.
 * writeToParcel writes that JSON and CREATOR rebuilds the bean from it, so every field, the
 * chapter list included, travels through the JSON.
 */
package com.jaltafen.nightreading.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** A book as the reader opens it: its chapters and the chapter to start at. */
public class CollBookBean implements Parcelable {
    private long id;
    private String name;
    private String author;
    private String photoPath;
    private boolean collected;
    private boolean local;
    /**
     * Index into bookChapterList of the chapter to open.
     */
    private int mCurChapterPos;
    private List<BookChapterBean> bookChapterList;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public boolean isCollected() {
        return collected;
    }

    public boolean isLocal() {
        return local;
    }

    public int getmCurChapterPos() {
        return mCurChapterPos;
    }

    public List<BookChapterBean> getBookChapterList() {
        return bookChapterList;
    }

    /**
     * The only setter here, letting the chapter list be filled in after the bean is built.
     */
    public void setBookChapterList(List<BookChapterBean> bookChapterList) {
        this.bookChapterList = bookChapterList;
    }

    /**
     * The Parcelable machinery finds this field by name; it reads back the JSON string that
     * writeToParcel wrote.
     */
    public static final Creator<CollBookBean> CREATOR = new JsonCreator<>(CollBookBean.class);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JsonCreator.write(this, dest);
    }
}
