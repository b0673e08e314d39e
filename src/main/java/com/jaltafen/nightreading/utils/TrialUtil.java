package com.jaltafen.nightreading.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** A guest's daily trial of the catalogue: 10 views a day, counted in the preferences. */
public class TrialUtil {

    private static final int TIMES_PER_DAY = 10;
    private static final String KEY_DAY = "TRIAL_DAY";
    private static final String KEY_REMAINING = "TRIAL_REMAINING";

    public static int getRemainingTimes(Context context) {
        PrefsUtils prefs = PrefsUtils.getInstance();
        if (!today().equals(prefs.getString(KEY_DAY))) {
            return TIMES_PER_DAY;
        }
        return Integer.parseInt(prefs.getString(KEY_REMAINING));
    }

    public static void saveCount(Context context, int remaining) {
        PrefsUtils prefs = PrefsUtils.getInstance();
        prefs.putString(KEY_DAY, today());
        prefs.putString(KEY_REMAINING, String.valueOf(remaining));
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
