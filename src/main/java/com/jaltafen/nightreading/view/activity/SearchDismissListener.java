/*
 * Dialog button handler on the search screen that only closes the dialog.
 */
package com.jaltafen.nightreading.view.activity;

import android.content.DialogInterface;

class SearchDismissListener implements DialogInterface.OnClickListener {

  final SearchActivity activity;

  SearchDismissListener(SearchActivity activity) {
    this.activity = activity;
  }

  /**
   * Both the dialog and the button index are ignored beyond dismissing.
   */
  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
