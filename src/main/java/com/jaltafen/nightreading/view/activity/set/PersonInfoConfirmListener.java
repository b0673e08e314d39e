package com.jaltafen.nightreading.view.activity.set;

import android.content.DialogInterface;

/**
 * Confirm button for PersonInfoActivity. Unlike ModifyConfirmListener, it sends key and value
 * without storing key on the activity.
 */
class PersonInfoConfirmListener  implements DialogInterface.OnClickListener {

    final String key;
    final String value;
    final PersonInfoActivity activity;

    PersonInfoConfirmListener(PersonInfoActivity activity,String key, String value) {
        this.activity = activity;
        this.key = key;
        this.value = value;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.presenter.updateUserInfo(activity.user.getId(), key, value);
        dialog.dismiss();
        dialog.cancel();
    }
}
