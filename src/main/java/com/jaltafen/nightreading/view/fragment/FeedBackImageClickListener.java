package com.jaltafen.nightreading.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click for FeedBackFragment. doClick forwards the view, and onViewClicked decides by its
 * id.
 */
class FeedBackImageClickListener extends DebouncingOnClickListener {

    final FeedBackFragment_ViewBinding binding;
    final FeedBackFragment fragment;

    FeedBackImageClickListener(FeedBackFragment_ViewBinding binding, FeedBackFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
