/*
 * Tab selection listener for the notice screen; all three callbacks have empty bodies, so tab
 * changes do nothing through it.
 */
package com.jaltafen.nightreading.view.activity;

import com.google.android.material.tabs.TabLayout;

class NoticeTabListener implements TabLayout.OnTabSelectedListener {
	final NoticeActivity activity;

	NoticeTabListener(NoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {
	}
}
