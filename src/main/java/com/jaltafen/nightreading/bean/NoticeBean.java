/*
 * A notice held in read-only fields and made Parcelable through JsonCreator, which writes it in
 * writeToParcel and rebuilds it as CREATOR.
 */
package com.jaltafen.nightreading.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** A notice of the platform to every reader; its content is HTML. */
public class NoticeBean implements Parcelable {
    private String broadcast_title;
    private String broadcast_content;
    private long add_time;

    public String getBroadcast_title() {
        return broadcast_title;
    }

    public String getBroadcast_content() {
        return broadcast_content;
    }

    public long getAdd_time() {
        return add_time;
    }

    public static final Creator<NoticeBean> CREATOR = new JsonCreator<>(NoticeBean.class);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This must stay paired with CREATOR, because the reader only understands what
        // JsonCreator.write put in the parcel.
        JsonCreator.write(this, dest);
    }
}
