package com.jaltafen.nightreading.utils;

import java.util.Date;

public class DateFormatter {

    /** How long ago the time was: 刚刚, N分钟前, N小时前, N天前, then the date. */
    public static String format(Date date) {
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        }
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        if (minutes < 60 * 24) {
            return minutes / 60 + "小时前";
        }
        if (minutes < 60 * 24 * 30) {
            return minutes / (60 * 24) + "天前";
        }
        return DateUtils.format(date, "yyyy-MM-dd");
    }
}
