package com.jaltafen.nightreading.utils;

import com.jaltafen.nightreading.App;

/** The app's strings, read without a Context at hand. */
public class ChapterTitleConverter {

    public static String getString(int resId) {
        return App.getInstance().getString(resId);
    }
}
