/*
 * Dismisses the dialog that reports the click; no cache is touched on this path.
 */
package com.jaltafen.nightreading.view.activity.set;

import android.content.DialogInterface;

/** Cancel button of CacheActivity's dialog. */
class ClearCancelListener implements DialogInterface.OnClickListener {

    final CacheActivity activity;

    ClearCancelListener(CacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
