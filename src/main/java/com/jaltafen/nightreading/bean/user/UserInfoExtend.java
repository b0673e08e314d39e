package com.jaltafen.nightreading.bean.user;

/** The answer of the read-times check: how many reads the user has left today. */
public class UserInfoExtend {
    private int remaining_can_read_times;

    public int getRemaining_can_read_times() {
        return remaining_can_read_times;
    }
}
