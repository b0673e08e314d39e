/*
 * Sends every touch on its bound view to SearchListActivity.onTouched, passing only the view. It
 * returns that result, which tells Android whether the touch event was consumed.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.MotionEvent;
import android.view.View;

class SearchListTouchListener implements View.OnTouchListener {
    final SearchListActivity_ViewBinding binding;
    final SearchListActivity activity;
    SearchListTouchListener(SearchListActivity_ViewBinding binding, SearchListActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return activity.onTouched(view);
    }
}
