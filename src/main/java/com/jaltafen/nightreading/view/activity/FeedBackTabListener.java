package com.jaltafen.nightreading.view.activity;

import com.google.android.material.tabs.TabLayout;

/**
 * All three tab callbacks are empty, so tab changes cause nothing here.
 */
class FeedBackTabListener implements TabLayout.c_2 {
    final FeedBackActivity activity;

    FeedBackTabListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    public void b(TabLayout.f_2 tab) {
    }

    public void a(TabLayout.f_2 tab) {
    }

    public void c(TabLayout.f_2 tab) {
    }
}
