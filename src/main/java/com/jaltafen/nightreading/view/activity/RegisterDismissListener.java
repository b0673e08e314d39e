/*
 * Dialog button handler for RegisterActivity. It dismisses the dialog, calls AppUtils.checkLogin
 * with the activity and then finishes the activity.
 */
package com.jaltafen.nightreading.view.activity;

import android.content.DialogInterface;

import com.jaltafen.nightreading.utils.AppUtils;

class RegisterDismissListener implements DialogInterface.OnClickListener {
    final RegisterActivity activity;

    RegisterDismissListener(RegisterActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AppUtils.checkLogin(this.activity);
        activity.finish();
    }
}
