/*
 * Passes debounced clicks to CommentListActivity.onViewClicked with the clicked view;
 * ButterKnife's base class drops repeat clicks that arrive before the first one is handled.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommentListClickListener extends DebouncingOnClickListener {
    final CommentListActivity_ViewBinding binding;
    final CommentListActivity activity;

    CommentListClickListener(CommentListActivity_ViewBinding binding, CommentListActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
