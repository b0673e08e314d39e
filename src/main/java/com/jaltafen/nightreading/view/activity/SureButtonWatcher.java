/*
 * Passes each finished edit of the comment field to CommentActivity.updateSureButton, which
 * decides the button's look. The watcher keeps no state of its own and ignores the before and
 * during callbacks.
 */
package com.jaltafen.nightreading.view.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** Dims or lights the sure button as the comment empties or fills. */
class SureButtonWatcher implements TextWatcher {

    final CommentActivity activity;

    SureButtonWatcher(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after the text has changed, so updateSureButton sees the final content of the
        // field.
        activity.updateSureButton();
    }
}
