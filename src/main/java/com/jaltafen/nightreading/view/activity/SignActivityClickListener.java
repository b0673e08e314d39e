/*
 * Forwards a click to SignActivity.onViewClicked with the clicked view. Butter Knife's debouncing
 * base drops clicks landing before its main-thread re-enable.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SignActivityClickListener extends DebouncingOnClickListener {
    final SignActivity_ViewBinding binding;
    final SignActivity activity;
    SignActivityClickListener(SignActivity_ViewBinding binding, SignActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
