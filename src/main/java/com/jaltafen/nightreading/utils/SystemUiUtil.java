/*
 * Toggles the status bar through FLAG_FULLSCREEN on the window, and the navigation bar through
 * visibility bits on the decor view.
 */
package com.jaltafen.nightreading.utils;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/** Shows and hides the status and navigation bars of a screen. */
public class SystemUiUtil {

    /**
     * Sticky immersive mode lets the user swipe the bar back for a moment without clearing the
     * hide flag.
     */
    private static final int HIDE_NAVIGATION = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    /** The screen draws under a see-through status bar. */
    public static void initStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public static void hideStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void showStatusBar(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void hideNavigationBar(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The bits are ORed into the current flags, so any other bits already set on the decor
        // view stay as they are.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | HIDE_NAVIGATION);
    }

    public static void showNavigationBar(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Clears only these two bits.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~HIDE_NAVIGATION);
    }
}
