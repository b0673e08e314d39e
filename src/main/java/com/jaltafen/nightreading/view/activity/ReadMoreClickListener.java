/*
 * Click handler for the reader's more button. The MoreMenuPopup is created on the first click,
 * kept in the activity and reused after that, then toggled at ivMore; taps on its items go to
 * ReadMenuItemClickListener.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;

import com.jaltafen.nightreading.view.view.popupwindow.MoreMenuPopup;

class ReadMoreClickListener implements View.OnClickListener {
    final ReadActivity activity;

    ReadMoreClickListener(ReadActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        ReadActivity activity = this.activity;
        if (activity.moreMenu == null) {
            activity.moreMenu = new MoreMenuPopup(activity, new ReadMenuItemClickListener(this));
        }

        activity.moreMenu.toggle(activity.ivMore);
    }
}
