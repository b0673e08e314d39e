/*
 * Debounced click forwarder for SignActivity: each click that ButterKnife's base class lets
 * through calls onViewClicked with the clicked view.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SignClickListener extends DebouncingOnClickListener {
    final SignActivity_ViewBinding binding;
    final SignActivity activity;

    SignClickListener(SignActivity_ViewBinding binding, SignActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
