package com.jaltafen.nightreading.view.activity;

import android.graphics.Color;
import android.view.View;

import com.jaltafen.nightreading.view.view.MyScrollView;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Shows the title bar and changes the status bar once the scroll passes the top of the cover, and
 * undoes both when scrolling back above it.
 */
class BookDetailScrollListener implements MyScrollView.OnScrollListener {
    final BookDetailActivity activity;

    BookDetailScrollListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(int scrollY, int oldScrollY) {
        if (scrollY >= activity.ivBookCover.getTop()) {
            // titleBarShown records which side of the cover we are on, so the bar is updated only
            // when that line is crossed, not on every scroll event.
            if (activity.titleBarShown) {
                return;
            }
            activity.titleBarShown = true;
            ImmersionBar immersionBar = ImmersionBar.with(activity);
            immersionBar.statusBarColorInt(Color.WHITE);
            immersionBar.init();
            activity.rlTitle.setVisibility(View.VISIBLE);
        } else {
            if (!activity.titleBarShown) {
                return;
            }
            activity.titleBarShown = false;
            activity.rlTitle.setVisibility(View.GONE);
            ImmersionBar immersionBar = ImmersionBar.with(activity);
            immersionBar.statusBarColorInt(Color.TRANSPARENT);
            immersionBar.init();
        }
    }
}
