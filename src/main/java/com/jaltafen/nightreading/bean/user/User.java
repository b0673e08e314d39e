package com.jaltafen.nightreading.bean.user;

/** The logged-in user, or a guest (id 0). */
public class User {
    private long id;

    public long getId() {
        return id;
    }

    public boolean isLogin() {
        return id > 0;
    }
}
