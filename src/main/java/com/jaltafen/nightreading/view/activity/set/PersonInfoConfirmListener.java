package com.jaltafen.nightreading.view.activity.set;

import android.content.DialogInterface;

/**
 * Confirm button for PersonInfoActivity. Unlike ModifyConfirmListener, it sends url and name
 * without storing url on the activity.
 */
class PersonInfoConfirmListener  implements DialogInterface.OnClickListener {

    final String url;
    final String name;
    final PersonInfoActivity activity;

    PersonInfoConfirmListener(PersonInfoActivity activity,String url, String name) {
        this.activity = activity;
        this.url = url;
        this.name = name;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.presenter.updateUserInfo(activity.user.getId(), url, name);
        dialog.dismiss();
        dialog.cancel();
    }
}
