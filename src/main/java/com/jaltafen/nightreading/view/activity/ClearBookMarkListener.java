/*
 * Handles confirmation in the clear-bookmarks dialog: it clears the bookmarks, reloads the shown
 * list and closes the dialog.
 */
package com.jaltafen.nightreading.view.activity;

import android.content.DialogInterface;

class ClearBookMarkListener implements DialogInterface.OnClickListener {

  final BookMarkActivity activity;

  ClearBookMarkListener(BookMarkActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.clearBookMarks();
    // The reload comes after the clear, so the list shows the emptied state rather than the old
    // bookmarks.
    activity.refreshBookMarks();
    dialog.dismiss();
    dialog.cancel();
  }
}
