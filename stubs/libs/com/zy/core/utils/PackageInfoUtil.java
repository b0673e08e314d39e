/*
 * Stand-in for the private "com.zy.core" utility library (no registry serves it): the app's
 * version name from the package manager.
 */
package com.zy.core.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageInfoUtil {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
