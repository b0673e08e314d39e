/*
 * Keeps the right-hand action text of the search list screen in step with the search box: disabled
 * and light gray while the box is empty, enabled and dark gray once it has text.
 */
package com.jaltafen.nightreading.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.core.content.ContextCompat;

import com.bqgread.project.R;

class SearchListTextWatcher implements TextWatcher {

    final SearchListActivity activity;

    SearchListTextWatcher(SearchListActivity activity) {
        this.activity = activity;
    }

    /**
     * Only afterTextChanged has any effect; the other two callbacks are required by the interface
     * and do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs after every edit, so the button state always matches the current text.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        // Only a zero-length text counts as empty here; a single space enables the button.
        if (TextUtils.isEmpty(editable.toString())) {
            activity.tvRight.setEnabled(false);
            activity.tvRight.setClickable(false);
            activity.tvRight.setTextColor(ContextCompat.getColor(activity, R.color.color_gray_999999));
        } else {
            activity.tvRight.setEnabled(true);
            activity.tvRight.setClickable(true);
            activity.tvRight.setTextColor(ContextCompat.getColor(activity, R.color.color_gray_333333));
        }
    }
}
