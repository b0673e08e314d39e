package com.jaltafen.nightreading.bean;

/** What the user's promotion brings: the invite code, how many joined with it, the coins earned by them. */
public class TuiGuangBean {
    private String invite_code;
    private int invite_count;
    private int invite_coin;

    public String getInvite_code() {
        return invite_code;
    }

    public int getInvite_count() {
        return invite_count;
    }

    public int getInvite_coin() {
        return invite_coin;
    }
}
