/*
 * Routes a click to MakeScoreActivity.onViewClicked with the view that fired. Repeat clicks made
 * while Butter Knife's debounce is active never reach doClick.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MakeScoreClickListener3 extends DebouncingOnClickListener {
    final MakeScoreActivity_ViewBinding binding;
    final MakeScoreActivity activity;
    MakeScoreClickListener3(MakeScoreActivity_ViewBinding binding, MakeScoreActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
