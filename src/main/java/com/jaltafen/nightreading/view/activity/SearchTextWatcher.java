/*
 * Watches a search field and, after each edit, switches the activity's tvRight between enabled,
 * clickable, dark grey and disabled, light grey. It reads and writes that field directly, so
 * tvRight must be bound before any text changes.
 */
package com.jaltafen.nightreading.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.core.content.ContextCompat;

import com.bqgread.project.R;

/** Enables the search button only while the field holds text. */
class SearchTextWatcher implements TextWatcher {

    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only emptiness counts here, so a field holding just spaces still enables the button.
        boolean hasText = !TextUtils.isEmpty(editable.toString());
        activity.tvRight.setEnabled(hasText);
        activity.tvRight.setClickable(hasText);
        // The same flag picks the colour, so the look and the clickability always agree.
        activity.tvRight.setTextColor(ContextCompat.getColor(activity, hasText ? R.color.color_gray_333333 : R.color.color_gray_999999));
    }
}
