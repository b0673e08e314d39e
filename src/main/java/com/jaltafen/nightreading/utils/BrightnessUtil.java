/*
 * Reads the system brightness mode and level, and sets or clears a brightness on one activity's
 * window; setBrightness and setDefaultBrightness both go through setWindowBrightness, which
 * overrides the system level only for that window.
 */
package com.jaltafen.nightreading.utils;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.WindowManager;

/** The reader window's brightness: the system's, or a value of 0-255 of its own. */
public class BrightnessUtil {

    public static boolean isAutoBrightness(Context context) {
        // When the mode setting is absent it counts as manual, so the answer is false.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
    }

    public static int getScreenBrightness(Context context) {
        // 125 comes back when the setting is absent.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 125);
    }

    public static void setBrightness(Activity activity, int brightness) {
        // The value is raised to at least 1 and then scaled to the window's 0-1 range. For
        // example, 128 gives about 0.5, and 0 or less gives 1/255 rather than 0.
        setWindowBrightness(activity, Math.max(1, brightness) / 255f);
    }

    /** The window follows the system's brightness again. */
    public static void setDefaultBrightness(Activity activity) {
        setWindowBrightness(activity, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
    }

    private static void setWindowBrightness(Activity activity, float brightness) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = brightness;
        // The changed attributes only apply once they are written back through setAttributes.
        activity.getWindow().setAttributes(params);
    }
}
