/*
 * Butter Knife click listener that forwards each click to SplashActivity.onViewClicked; as a
 * DebouncingOnClickListener it ignores clicks arriving before it re-enables itself on the main
 * thread.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SplashClickListener extends DebouncingOnClickListener {
    final SplashActivity_ViewBinding binding;
    final SplashActivity activity;

    SplashClickListener(SplashActivity_ViewBinding binding,
                                  SplashActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }

}
