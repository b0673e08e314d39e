/*
 * Timer step of the splash countdown; it does nothing once tvCountTime is null.
 */
package com.jaltafen.nightreading.view.activity;

import java.util.TimerTask;

class SplashCountdownTask extends TimerTask {
	final SplashActivity activity;

	SplashCountdownTask(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.tvCountTime == null)
			return;
		// Only an exact 0 calls goToMain, so splashDelay must be a multiple of tickInterval: 3000
		// with 1000 shows at 3000, 2000 and 1000 and leaves at 0, and negative values do nothing.
		if (activity.splashDelay == 0) {
			activity.goToMain();
		} else if (activity.splashDelay > 0) {
			activity.showCountOnUiThread();
		}
		activity.splashDelay -= activity.tickInterval;
	}
}
