/*
 * Starts a search from the search box's text when the keyboard's send action or the Enter key
 * fires.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchListEditorActionListener implements TextView.OnEditorActionListener {

  final SearchListActivity activity;

  SearchListEditorActionListener(SearchListActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Returning false for other actions lets the text view handle them normally.
    if (actionId != EditorInfo.IME_ACTION_SEND
        && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
      return false;
    }
    // Only the key release triggers the search; IME actions may come without an event
    if (event != null && event.getAction() != KeyEvent.ACTION_UP) {
      // The key-down of Enter is consumed without searching, so one Enter press searches once, on
      // its key-up.
      return true;
    }
    // The raw text is passed to search as is, without trimming.
    String content = activity.etSearch.getText().toString();
    SearchListActivity.search(activity, content);
    return true;
  }
}
