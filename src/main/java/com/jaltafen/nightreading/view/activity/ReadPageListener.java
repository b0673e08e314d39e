/*
 * Touch listener for the reader's page view. onTouch returns the opposite of what dismissOverlays
 * returns, a center tap calls toggleMenu(true), and the page-turn and cancel callbacks do nothing
 * here.
 */
package com.jaltafen.nightreading.view.activity;

import com.jaltafen.nightreading.view.view.page.PageView;

class ReadPageListener implements PageView.TouchListener {
    final ReadActivity activity;

    ReadPageListener(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch() {
        return !activity.dismissOverlays();
    }

    @Override
    public void prePage() {
    }

    @Override
    public void nextPage() {
    }

    @Override
    public void cancel() {
    }

    @Override
    public void center() {
        activity.toggleMenu(true);
    }
}
