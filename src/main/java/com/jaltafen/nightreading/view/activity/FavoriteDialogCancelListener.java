/*
 * Closes the dialog when its button is pressed and changes nothing in the favorites activity it
 * holds.
 */
package com.jaltafen.nightreading.view.activity;

import android.content.DialogInterface;

class FavoriteDialogCancelListener implements DialogInterface.OnClickListener {
  final FavoriteActivity activity;

  FavoriteDialogCancelListener(FavoriteActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    dialog.cancel();
  }
}
