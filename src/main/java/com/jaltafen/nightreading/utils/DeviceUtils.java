/*
 * Returns the device's manufacturer, model and Android release string as Build reports them.
 */
package com.jaltafen.nightreading.utils;

import android.os.Build;

public class DeviceUtils {

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
