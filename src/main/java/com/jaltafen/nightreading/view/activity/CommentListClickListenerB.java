/*
 * Does the same forwarding as its sibling listener for the comment list screen: each click the
 * debouncing base lets through becomes one onViewClicked call, and the activity picks the action
 * from the view.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommentListClickListenerB extends DebouncingOnClickListener {
    final CommentListActivity_ViewBinding binding;
    final CommentListActivity activity;

    CommentListClickListenerB(CommentListActivity_ViewBinding binding, CommentListActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
