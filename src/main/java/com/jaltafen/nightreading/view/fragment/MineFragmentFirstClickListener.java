/*
 * Forwards a click to MineFragment.onViewClicked with the same view. ButterKnife's
 * DebouncingOnClickListener ignores further clicks until its posted re-enable runs on the main
 * thread.
 */
package com.jaltafen.nightreading.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MineFragmentFirstClickListener  extends DebouncingOnClickListener {

    final MineFragment_ViewBinding binding;
    final MineFragment fragment;

    MineFragmentFirstClickListener(MineFragment_ViewBinding binding, MineFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
