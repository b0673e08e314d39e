/*
 * Hands each click that gets through the Butter Knife base class's repeat-click filter to
 * BookDetailActivity.onViewClicked, passing the clicked view so the activity can tell which
 * control fired.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BookDetailClickListener extends DebouncingOnClickListener {
    final BookDetailActivity_ViewBinding binding;
    final BookDetailActivity activity;

    BookDetailClickListener(BookDetailActivity_ViewBinding binding, BookDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
