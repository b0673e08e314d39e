/*
 * Click listener that passes each debounced click on to CommentActivity.onViewClicked, along with
 * the clicked view, so the activity can branch on its id.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommentClickListener extends DebouncingOnClickListener {
    final CommentActivity_ViewBinding binding;
    final CommentActivity activity;

    CommentClickListener(CommentActivity_ViewBinding binding, CommentActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
