/*
 * Confirm handler for FavoriteActivity's delete dialog. It deletes the selected entries, leaves
 * edit mode, and only then dismisses and cancels the dialog.
 */
package com.jaltafen.nightreading.view.activity;

import android.content.DialogInterface;

class FavoriteDeleteDialogListener implements DialogInterface.OnClickListener {
    final FavoriteActivity activity;

    FavoriteDeleteDialogListener(FavoriteActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.deleteSelected();
        activity.exitEditMode();
        dialog.dismiss();
        dialog.cancel();
    }
}
