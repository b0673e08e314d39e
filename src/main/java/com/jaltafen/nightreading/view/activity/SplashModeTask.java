/*
 * Sets the IS_SEXY_CONFIG preference from the mode string resource and, in every case, loads the
 * ad_picture_url config through the presenter.
 */
package com.jaltafen.nightreading.view.activity;

import com.jaltafen.nightreading.utils.PrefsUtils;
import com.bqgread.project.R;

class SplashModeTask implements Runnable {
	final SplashActivity activity;

	SplashModeTask(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Only a mode of "1" stores "2"; "0" and any other value store "1", and all three branches
		// make the same loadConfig call.
		if ("0".equals(activity.getString(R.string.mode))) {
			activity.presenter.loadConfig("ad_picture_url");
			PrefsUtils.getInstance().putString("IS_SEXY_CONFIG", "1");
		} else if ("1".equals(activity.getString(R.string.mode))) {
			activity.presenter.loadConfig("ad_picture_url");
			PrefsUtils.getInstance().putString("IS_SEXY_CONFIG", "2");
		} else {
			activity.presenter.loadConfig("ad_picture_url");
			PrefsUtils.getInstance().putString("IS_SEXY_CONFIG", "1");
		}
	}
}
