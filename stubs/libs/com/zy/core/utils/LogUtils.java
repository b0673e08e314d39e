/*
 * Stand-in for the private "com.zy.core" utility library (no registry serves it): error logs.
 */
package com.zy.core.utils;

import android.util.Log;

public class LogUtils {

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
