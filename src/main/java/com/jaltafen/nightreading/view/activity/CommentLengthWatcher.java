/*
 * Keeps a comment box's counter label in the form length/100, updating it after every edit. The
 * two other callbacks do nothing.
 */
package com.jaltafen.nightreading.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class CommentLengthWatcher implements TextWatcher {

    final CommentActivity activity;
    CommentLengthWatcher(CommentActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = null;
        // Null or empty text shows 0/100. Otherwise length counts UTF-16 chars, so "abc" shows
        // 3/100. The watcher only reports the count.
        if (!TextUtils.isEmpty(s)) {
            text = s.toString();
            activity.tvLimit.setText(text.length() + "/100");
        }else{
            activity.tvLimit.setText("0/100");
        }

    }
}
