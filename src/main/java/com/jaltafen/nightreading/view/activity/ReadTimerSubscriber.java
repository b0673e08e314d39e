/*
 * Counts reading time by adding one to activity.readSeconds on each timer tick; completion and
 * errors are ignored.
 */
package com.jaltafen.nightreading.view.activity;

import rx.Subscriber;

class ReadTimerSubscriber extends Subscriber<Long> {
	final ReadActivity activity;

	ReadTimerSubscriber(ReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompleted() {
	}

	@Override
	public void onError(Throwable e) {
	}

	@Override
	public void onNext(Long tick) {
		activity.readSeconds++;
	}
}
