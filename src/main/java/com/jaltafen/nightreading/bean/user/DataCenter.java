package com.jaltafen.nightreading.bean.user;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jaltafen.nightreading.utils.PrefsUtils;

/** Keeps the logged-in user in the preferences; without one, the user is a guest. */
public class DataCenter {

    private static final String KEY_USER = "USER_INFO";
    private static final DataCenter INSTANCE = new DataCenter();

    public static DataCenter getInstance() {
        return INSTANCE;
    }

    public User getUser() {
        String json = PrefsUtils.getInstance().getString(KEY_USER);
        return TextUtils.isEmpty(json) ? new User() : new Gson().fromJson(json, User.class);
    }

    /** Keeps the user who logged in; null logs out. */
    public void setUser(User user) {
        PrefsUtils.getInstance().putString(KEY_USER, user == null ? "" : new Gson().toJson(user));
    }

    public boolean isLogined() {
        return getUser().isLogin();
    }
}
