/*
 * Stand-in for the private "com.zy.core" utility library (no registry serves it): dp to pixels.
 */
package com.zy.core.utils;

import android.content.Context;

public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
