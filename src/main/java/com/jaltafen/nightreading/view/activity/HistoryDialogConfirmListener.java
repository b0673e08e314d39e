/*
 * When the delete dialog is confirmed, removes the entries selected in HistoryActivity, takes the
 * screen out of edit mode, then closes the dialog.
 */
package com.jaltafen.nightreading.view.activity;

import android.content.DialogInterface;

/**
 * Positive-button handler for the history delete dialog.
 */
class HistoryDialogConfirmListener implements DialogInterface.OnClickListener {
    final HistoryActivity activity;

    HistoryDialogConfirmListener(HistoryActivity activity) {
        this.activity = activity;
    }

    /**
     * The which argument is not read, so any dialog button given this listener deletes.
     */
    public void onClick(DialogInterface dialog, int which) {
        activity.deleteSelected();
        activity.resetEditMode();
        dialog.dismiss();
        dialog.cancel();
    }
}
