/*
 * Debounced click forwarder: ButterKnife's DebouncingOnClickListener drops clicks that come before
 * it re-enables itself, and each accepted click goes to MineFragment.onViewClicked with the
 * clicked view.
 */
package com.jaltafen.nightreading.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MineFragmentFirstClickListener2 extends DebouncingOnClickListener {
  final MineFragment_ViewBinding binding;

  final MineFragment fragment;

  MineFragmentFirstClickListener2(MineFragment_ViewBinding binding, MineFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onViewClicked(view);
  }
}
