/*
 * Dialog button handler that closes the dialog and moves from ForgetActivity back to
 * LoginActivity. FLAG_ACTIVITY_CLEAR_TOP brings an existing LoginActivity in the task forward and
 * finishes the activities above it, and then ForgetActivity finishes itself.
 */
package com.jaltafen.nightreading.view.activity;

import android.content.DialogInterface;
import android.content.Intent;

class ForgetLoginDialogListener implements DialogInterface.OnClickListener {
    final ForgetActivity activity;

    ForgetLoginDialogListener(ForgetActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
