/*
 * Writes the splash countdown into tvCountTime as whole seconds, skipping a null view; integer
 * division means 2500 ms shows 2.
 */
package com.jaltafen.nightreading.view.activity;

import android.widget.TextView;

class SplashCountdownTextTask implements Runnable {
	final SplashActivity activity;

	SplashCountdownTextTask(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		TextView tvCountTime = activity.tvCountTime;
		if (tvCountTime != null) {
			tvCountTime.setText("" + activity.splashDelay / 1000);
		}
	}
}
