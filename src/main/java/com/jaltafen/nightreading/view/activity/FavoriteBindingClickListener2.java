/*
 * Second ButterKnife click handler for FavoriteActivity with the same behaviour: doClick passes
 * the clicked view to onViewClicked, and the debouncing base drops rapid repeat clicks.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FavoriteBindingClickListener2 extends DebouncingOnClickListener {
    final FavoriteActivity_ViewBinding binding;
    final FavoriteActivity activity;

    FavoriteBindingClickListener2(FavoriteActivity_ViewBinding binding, FavoriteActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
