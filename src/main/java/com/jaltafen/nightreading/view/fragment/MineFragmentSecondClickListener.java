/*
 * Hands the clicked view unchanged to MineFragment.onViewClicked. The debouncing base class drops
 * repeat clicks that arrive before its posted reset has run.
 */
package com.jaltafen.nightreading.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MineFragmentSecondClickListener  extends DebouncingOnClickListener {

    final MineFragment_ViewBinding binding;
    final MineFragment fragment;

    MineFragmentSecondClickListener(MineFragment_ViewBinding binding, MineFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
