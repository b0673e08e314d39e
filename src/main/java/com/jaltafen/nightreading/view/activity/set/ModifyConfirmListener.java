package com.jaltafen.nightreading.view.activity.set;

import android.content.DialogInterface;

/**
 * Confirm button of ModifyActivity's dialog. url and name are fixed at construction and sent
 * exactly as given.
 */
class ModifyConfirmListener implements DialogInterface.OnClickListener{

    final ModifyActivity activity;
    final String url;
    final String name;
    ModifyConfirmListener(ModifyActivity activity, String url, String name){
        this.activity = activity;
        this.url = url;
        this.name = name;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Stored on the activity before the update request is made, whatever the request's
        // outcome.
        activity.url = url;
        activity.presenter.updateUserInfo(activity.user.getId(),url,name);
        dialog.dismiss();
        dialog.cancel();
    }
}
