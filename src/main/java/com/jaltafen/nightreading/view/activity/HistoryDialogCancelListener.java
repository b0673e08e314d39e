/*
 * Closes the history screen's dialog when a button is pressed, whichever button it is.
 */
package com.jaltafen.nightreading.view.activity;

class HistoryDialogCancelListener implements android.content.DialogInterface.OnClickListener {
  final HistoryActivity activity;

  HistoryDialogCancelListener(HistoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.content.DialogInterface dialog, int which) {
    // The which argument is ignored, so every button ends the dialog the same way.
    dialog.dismiss();
    dialog.cancel();
  }
}
