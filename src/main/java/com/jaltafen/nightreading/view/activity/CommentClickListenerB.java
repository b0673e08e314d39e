/*
 * A second debounced forwarder for the comment screen: a click on whichever view it is attached to
 * reaches CommentActivity.onViewClicked with that view.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommentClickListenerB extends DebouncingOnClickListener {
    final CommentActivity_ViewBinding binding;
    final CommentActivity activity;

    CommentClickListenerB(CommentActivity_ViewBinding binding, CommentActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
