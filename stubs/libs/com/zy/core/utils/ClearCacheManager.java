/*
 * Stand-in for the private "com.zy.core" utility library (no registry serves it): the size of a
 * cache folder as text, and emptying it.
 */
package com.zy.core.utils;

import java.io.File;
import java.util.Locale;

public class ClearCacheManager {

    private static final String[] UNITS = {"B", "KB", "MB", "GB"};

    /** The size of the file or folder, e.g. "0B", "12.0KB", "1.2MB". */
    public static String getCacheSize(File file) {
        long size = size(file);
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return unit == 0 ? size + "B" : String.format(Locale.US, "%.1f%s", value, UNITS[unit]);
    }

    /** Deletes everything in the folder, keeping the folder. */
    public static void clearFolder(File folder) {
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                clearFolder(file);
                file.delete();
            }
        }
    }

    private static long size(File file) {
        File[] files = file.listFiles();
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File child : files) {
            size += size(child);
        }
        return size;
    }
}
