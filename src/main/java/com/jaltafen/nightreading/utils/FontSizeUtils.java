/*
 * Looks up the platform's status bar and navigation bar heights by resource name in the system
 * resources.
 */
package com.jaltafen.nightreading.utils;

import android.content.res.Resources;

/** Sizes of the system bars, in pixels. */
public class FontSizeUtils {

    public static int getStatusBarHeight() {
        return getSystemDimension("status_bar_height");
    }

    public static int getNavigationBarHeight() {
        return getSystemDimension("navigation_bar_height");
    }

    private static int getSystemDimension(String name) {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier(name, "dimen", "android");
        // An id of 0 means the platform defines no such dimension, and the height is then 0.
        return id == 0 ? 0 : resources.getDimensionPixelSize(id);
    }
}
