package com.jaltafen.nightreading.view.activity;

/**
 * Holds the activity strongly until it runs. Running only toggles emojiPopup.
 */
class CommentRefreshTask implements Runnable {
	final CommentActivity activity;

	CommentRefreshTask(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.emojiPopup.toggle();
	}
}
