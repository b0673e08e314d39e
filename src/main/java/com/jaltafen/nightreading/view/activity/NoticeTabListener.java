package com.jaltafen.nightreading.view.activity;

import com.google.android.material.tabs.TabLayout;

/**
 * All three tab callbacks are empty, so tab changes here trigger nothing.
 */
class NoticeTabListener implements TabLayout.c_2 {
	final NoticeActivity activity;

	NoticeTabListener(NoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(TabLayout.Tab tab) {
	}

	@Override
	public void b(TabLayout.Tab tab) {
	}

	@Override
	public void c(TabLayout.Tab tab) {
	}
}
