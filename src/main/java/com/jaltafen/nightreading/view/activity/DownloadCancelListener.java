/*
 * Toggles edit mode on the download screen from the header's right button; mode 1 means editing is
 * on.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;

import com.jaltafen.nightreading.view.view.HeaderView;

class DownloadCancelListener implements HeaderView.HeaderActionListener {
	final DownloadActivity activity;

	DownloadCancelListener(DownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRightClick() {
		if (activity.mode == 1) {
			activity.exitEditMode();
		} else {
			// Passing 1 here is what sends the next tap down the exit branch, and the button label
			// is changed to the cancel text.
			activity.setEditMode(1, View.VISIBLE, "取消");
		}
	}
}
