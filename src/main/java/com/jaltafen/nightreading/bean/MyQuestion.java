/*
 * Read-only record of a question the user sent, as Gson parses it from the getMyQuestions pages.
 * Answer fields stay null or 0 when the JSON lacks them.
 */
package com.jaltafen.nightreading.bean;

/** A question the user sent, with the answer when there is one. */
public class MyQuestion {
    private long add_time;
    private String question;
    private String answer_by;
    private String answer;
    private long answer_time;
    private String picture_url;

    public long getAdd_time() {
        return add_time;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer_by() {
        return answer_by;
    }

    public String getAnswer() {
        return answer;
    }

    public long getAnswer_time() {
        return answer_time;
    }

    public String getPicture_url() {
        return picture_url;
    }
}
