package com.jaltafen.nightreading.view.fragment;

import android.view.View;

/**
 * Opens the picture viewer for the picture of one feedback record.
 */
class PicClickListener implements View.OnClickListener {
    final FeedBackRecordFragment.FeedBackRecordAdapter adapter;

    final String url;

    PicClickListener(FeedBackRecordFragment.FeedBackRecordAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        adapter.fragment.showPicDialog(url);
    }
}
