/*
 * Read-only user fields that DataCenter saves and reloads with Gson, so the field names are the
 * stored JSON keys.
 */
package com.jaltafen.nightreading.bean.user;

/** The logged-in user, or a guest (id 0). */
public class User {
    private long id;
    private String phone;
    private String login_name;
    private String nick_name;
    private int ico_picture;
    private int sex;

    public long getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getLogin_name() {
        return login_name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public int getIco_picture() {
        return ico_picture;
    }

    public int getSex() {
        return sex;
    }

    /**
     * DataCenter returns new User() when nothing is stored; its id is 0, so isLogin is false.
     */
    public boolean isLogin() {
        return id > 0;
    }
}
