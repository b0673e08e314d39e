/*
 * A question, its answer and a picture address, readable through getters only and made Parcelable
 * with JsonCreator doing both the writing and the rebuilding.
 */
package com.jaltafen.nightreading.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** A common question with its answer. */
public class QuestionBean implements Parcelable {
    private String question;
    private String answer;
    private String picture_url;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public static final Creator<QuestionBean> CREATOR = new JsonCreator<>(QuestionBean.class);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Kept in step with CREATOR, which reads back what this writes; flags are not used.
        JsonCreator.write(this, dest);
    }
}
