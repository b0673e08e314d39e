/*
 * A second debounced forwarder for SignActivity: one accepted click becomes one onViewClicked
 * call, and the activity branches on the view's id.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SignClickListenerB extends DebouncingOnClickListener {
    final SignActivity_ViewBinding binding;
    final SignActivity activity;

    SignClickListenerB(SignActivity_ViewBinding binding, SignActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
