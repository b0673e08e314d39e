/*
 * Hides the soft keyboard through InputMethodManager, using the window token of the view that
 * holds focus in an activity, or of each view in a list.
 */
package com.jaltafen.nightreading.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

public class KeyboardUtils {

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view there is no window token to ask with, so nothing is hidden.
        if (focus != null) {
            hide(activity, focus);
        }
    }

    public static void hideKeyboard(Context context, List<View> views) {
        for (View view : views) {
            hide(context, view);
        }
    }

    private static void hide(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
