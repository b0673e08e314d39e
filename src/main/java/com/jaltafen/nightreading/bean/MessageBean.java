/*
 * Holds one message from the server and passes between screens as JSON through JsonCreator.
 * is_read is the only field with a setter, so a screen can change it locally.
 */
package com.jaltafen.nightreading.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** A message to the logged-in user; is_read is 1 once the user has opened it. */
public class MessageBean implements Parcelable {
    private long id;
    private String title;
    private String content;
    private long add_time;
    private int is_read;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getAdd_time() {
        return add_time;
    }

    public int getIs_read() {
        return is_read;
    }

    /**
     * Lets a held copy be marked read, for example with setIs_read(1), without fetching the list
     * again.
     */
    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public static final Creator<MessageBean> CREATOR = new JsonCreator<>(MessageBean.class);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JsonCreator.write(this, dest);
    }
}
