/*
 * Keeps today's date and the remaining count as strings through PrefsUtils. A stored day other
 * than today means a new day, and the full count comes back until saveCount writes again.
 */
package com.jaltafen.nightreading.utils;

import android.content.Context;

import java.util.Date;

/** A guest's daily trial of the catalogue: 10 views a day, counted in the preferences. */
public class TrialUtil {

    private static final int TIMES_PER_DAY = 10;
    private static final String KEY_DAY = "TRIAL_DAY";
    private static final String KEY_REMAINING = "TRIAL_REMAINING";

    public static int getRemainingTimes(Context context) {
        PrefsUtils prefs = PrefsUtils.getInstance();
        // Dates compare as yyyy-MM-dd text, so the count resets at local midnight.
        if (!DateUtils.format(new Date(), "yyyy-MM-dd").equals(prefs.getString(KEY_DAY))) {
            return TIMES_PER_DAY;
        }
        return Integer.parseInt(prefs.getString(KEY_REMAINING));
    }

    public static void saveCount(Context context, int remaining) {
        PrefsUtils prefs = PrefsUtils.getInstance();
        prefs.putString(KEY_DAY, DateUtils.format(new Date(), "yyyy-MM-dd"));
        prefs.putString(KEY_REMAINING, String.valueOf(remaining));
    }
}
