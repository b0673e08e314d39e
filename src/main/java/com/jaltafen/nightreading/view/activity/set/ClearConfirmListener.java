/*
 * Keeps the clear type chosen when the dialog was built and, on the confirm click, hands it to
 * CacheActivity.selectClearType.
 */
package com.jaltafen.nightreading.view.activity.set;

import android.content.DialogInterface;

/** Confirm button of CacheActivity's dialog: clears what the row offers. */
class ClearConfirmListener implements DialogInterface.OnClickListener {

    final CacheActivity activity;
    /**
     * Fixed at construction, so each dialog carries its own type even if several are created.
     */
    final int clearType;

    ClearConfirmListener(CacheActivity activity, int clearType) {
        this.activity = activity;
        this.clearType = clearType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.selectClearType(clearType);
    }
}
