/*
 * Reads and writes the reader's settings in the app's private preferences file read_config. Each
 * getter returns a fixed default until its key is first written, and each setter writes one key
 * through an editor with apply.
 */
package com.jaltafen.nightreading.view.view.page;

import android.content.Context;
import android.content.SharedPreferences;

import com.jaltafen.nightreading.App;

/** The reader's settings, kept in the preferences. */
public class ReadConfig {

    private static final String FULL_SCREEN = "full_screen";
    private static final String VOLUME_TURN_PAGE = "volume_turn_page";
    private static final String NIGHT_MODE = "night_mode";
    private static final String BRIGHTNESS_AUTO = "brightness_auto";
    private static final String BRIGHTNESS = "brightness";
    private static final String TEXT_SIZE = "text_size";
    private static final String CONVERT_TYPE = "convert_type";

    /**
     * Holds no setting itself: every getter and setter goes to the preferences, so values outlive
     * any ReadConfig object.
     */
    private final SharedPreferences prefs;

    private ReadConfig() {
        prefs = App.getInstance().getSharedPreferences("read_config", Context.MODE_PRIVATE);
    }

    /**
     * Makes a new object on each call, but all of them read and write the same preferences file,
     * so a value set through one is seen through any other.
     */
    public static ReadConfig getInstance() {
        return new ReadConfig();
    }

    public boolean isFullScreen() {
        return prefs.getBoolean(FULL_SCREEN, false);
    }

    public void setFullScreen(boolean fullScreen) {
        // apply changes the in-memory preferences at once and saves to disk in the background, so
        // a getter called right after already sees the new value.
        prefs.edit().putBoolean(FULL_SCREEN, fullScreen).apply();
    }

    public boolean isVolumeTurnPage() {
        return prefs.getBoolean(VOLUME_TURN_PAGE, false);
    }

    public void setVolumeTurnPage(boolean volumeTurnPage) {
        prefs.edit().putBoolean(VOLUME_TURN_PAGE, volumeTurnPage).apply();
    }

    public boolean isNightMode() {
        return prefs.getBoolean(NIGHT_MODE, false);
    }

    public void setNightMode(boolean nightMode) {
        prefs.edit().putBoolean(NIGHT_MODE, nightMode).apply();
    }

    public boolean isBrightnessAuto() {
        // Automatic brightness is on by default, unlike the other flags, which start off.
        return prefs.getBoolean(BRIGHTNESS_AUTO, true);
    }

    public void setBrightnessAuto(boolean auto) {
        prefs.edit().putBoolean(BRIGHTNESS_AUTO, auto).apply();
    }

    /** 0-255. */
    public int getBrightness() {
        // Until it is set, manual brightness is 125, near the middle of 0-255.
        return prefs.getInt(BRIGHTNESS, 125);
    }

    public void setBrightness(int brightness) {
        prefs.edit().putInt(BRIGHTNESS, brightness).apply();
    }

    /** In sp. */
    public int getTextSize() {
        return prefs.getInt(TEXT_SIZE, 18);
    }

    public void setTextSize(int textSize) {
        prefs.edit().putInt(TEXT_SIZE, textSize).apply();
    }

    /** The position of the chosen text conversion in the more-settings list. */
    public int getConvertType() {
        return prefs.getInt(CONVERT_TYPE, 0);
    }

    public void setConvertType(int convertType) {
        prefs.edit().putInt(CONVERT_TYPE, convertType).apply();
    }
}
