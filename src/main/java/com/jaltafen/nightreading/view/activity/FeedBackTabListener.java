/*
 * Tab selection listener for FeedBackActivity. Its select, unselect and reselect callbacks are all
 * empty, so changing tabs starts no work through this listener.
 */
package com.jaltafen.nightreading.view.activity;

import com.google.android.material.tabs.TabLayout;

class FeedBackTabListener implements TabLayout.OnTabSelectedListener {
    final FeedBackActivity activity;

    FeedBackTabListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    public void onTabUnselected(TabLayout.Tab tab) {
    }

    public void onTabSelected(TabLayout.Tab tab) {
    }

    public void onTabReselected(TabLayout.Tab tab) {
    }
}
