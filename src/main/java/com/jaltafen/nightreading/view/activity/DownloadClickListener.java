/*
 * Butter Knife click listener that forwards each click to DownloadActivity.onViewClicked;
 * DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
 * thread.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DownloadClickListener extends DebouncingOnClickListener {
    final DownloadActivity_ViewBinding binding;
    final DownloadActivity activity;

    DownloadClickListener(DownloadActivity_ViewBinding binding,
                                  DownloadActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }

}
