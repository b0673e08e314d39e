/*
 * Turns the keyboard's send action, or the Enter key on the search field, into one call to the
 * activity's doSearch with the field's text.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

  final SearchActivity activity;

  SearchEditorActionListener(SearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // The IME send action or the Enter key release searches; the key-down is consumed.
    if (actionId != EditorInfo.IME_ACTION_SEND
        && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
      // Anything else is left to the field's default handling.
      return false;
    }
    if (event != null && event.getAction() != KeyEvent.ACTION_UP) {
      return true;
    }
    // The text is passed untrimmed.
    activity.doSearch(activity.etSearch.getText().toString());
    return true;
  }
}
