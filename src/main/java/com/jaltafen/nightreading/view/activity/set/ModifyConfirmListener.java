package com.jaltafen.nightreading.view.activity.set;

import android.content.DialogInterface;

/**
 * Confirm button of ModifyActivity's dialog. key and value are fixed at construction and sent
 * exactly as given.
 */
class ModifyConfirmListener implements DialogInterface.OnClickListener{

    final ModifyActivity activity;
    final String key;
    final String value;
    ModifyConfirmListener(ModifyActivity activity, String key, String value){
        this.activity = activity;
        this.key = key;
        this.value = value;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Stored on the activity before the update request is made, whatever the request's
        // outcome.
        activity.key = key;
        activity.presenter.updateUserInfo(activity.user.getId(),key,value);
        dialog.dismiss();
        dialog.cancel();
    }
}
