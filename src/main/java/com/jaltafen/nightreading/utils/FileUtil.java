package com.jaltafen.nightreading.utils;

import android.text.TextUtils;

import java.io.File;

public class FileUtil {

    /** The directory, made when missing; check exists() on the answer. */
    public static File createDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static void deleteFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            new File(path).delete();
        }
    }
}
