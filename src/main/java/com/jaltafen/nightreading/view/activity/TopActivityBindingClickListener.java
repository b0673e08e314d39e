/*
 * Click handler for views bound in TopActivity. The ButterKnife debouncing base filters rapid
 * repeat clicks, and doClick passes each remaining clicked view to the activity's onViewClicked.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TopActivityBindingClickListener extends DebouncingOnClickListener {
    final TopActivity_ViewBinding binding;
    final TopActivity activity;

    TopActivityBindingClickListener(TopActivity_ViewBinding binding, TopActivity topActivity) {
        this.binding = binding;
        this.activity = topActivity;
    }

    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
